/*
 * Dagger binding for GoogleMapLocationPlugin: get builds an instance with the no-argument
 * constructor and then injects it. Injection is handed entirely to the members binding of
 * BaseGoogleMapPlugin. attach must run before get or injectMembers, because it fills the supertype
 * binding they both use.
 */
package com.ua.telrovik.map.plugin.google;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a type, dependencies, and members that may be injected.
 */
public final class GoogleMapLocationPlugin$$InjectAdapter extends Binding<GoogleMapLocationPlugin> implements MembersInjector<GoogleMapLocationPlugin>, Provider<GoogleMapLocationPlugin> {
  private Binding<BaseGoogleMapPlugin> supertype;

  public GoogleMapLocationPlugin$$InjectAdapter() {
    super("com.ua.telrovik.map.plugin.google.GoogleMapLocationPlugin", "members/com.ua.telrovik.map.plugin.google.GoogleMapLocationPlugin", false, GoogleMapLocationPlugin.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override public void attach(Linker linker) {
    // The members/ key asks for a binding that injects fields of an existing object rather than
    // constructing one.
    supertype = (Binding<BaseGoogleMapPlugin>) linker.requestBinding("members/com.ua.telrovik.map.plugin.google.BaseGoogleMapPlugin", GoogleMapLocationPlugin.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the supertype is reported, as a member-injection dependency, because the constructor
    // takes no arguments.
    injectMembersBindings.add(supertype);
  }

  @Override public GoogleMapLocationPlugin get() {
    GoogleMapLocationPlugin result = new GoogleMapLocationPlugin();
    injectMembers(result);
    return result;
  }

  /**
   * supertype is null until attach runs, so this must not be called before linking.
   */
  @Override public void injectMembers(GoogleMapLocationPlugin object) {
    supertype.injectMembers(object);
  }
}
