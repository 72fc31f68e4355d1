/*
 * Dagger binding for GoogleMapRoutePlugin: get builds an instance with the no-argument constructor
 * and then injects it. The application-qualified Context and the UserManager are written straight
 * into the plugin's fields. The BaseGoogleMapPlugin members binding then injects the inherited
 * members. attach must run first, because it resolves all three bindings that injectMembers reads.
 */
package com.ua.telrovik.map.plugin.google;

import android.content.Context;

import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing a type, dependencies, and members that may be injected.
 */
public final class GoogleMapRoutePlugin$$InjectAdapter extends Binding<GoogleMapRoutePlugin> implements MembersInjector<GoogleMapRoutePlugin>, Provider<GoogleMapRoutePlugin> {
  private Binding<Context> context;
  private Binding<UserManager> userManager;
  private Binding<BaseGoogleMapPlugin> supertype;

  public GoogleMapRoutePlugin$$InjectAdapter() {
    super("com.ua.telrovik.map.plugin.google.GoogleMapRoutePlugin", "members/com.ua.telrovik.map.plugin.google.GoogleMapRoutePlugin", false, GoogleMapRoutePlugin.class);
  }

  /**
   * Used internally to link bindings/providers together.
   */
  @Override public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so only a Context bound with that qualifier
    // satisfies it.
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", GoogleMapRoutePlugin.class, getClass().getClassLoader());
    userManager = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", GoogleMapRoutePlugin.class, getClass().getClassLoader());
    supertype = (Binding<BaseGoogleMapPlugin>) linker.requestBinding("members/com.ua.telrovik.map.plugin.google.BaseGoogleMapPlugin", GoogleMapRoutePlugin.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All three are reported as member-injection dependencies because the plugin's constructor takes
   * no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(context);
    injectMembersBindings.add(userManager);
    injectMembersBindings.add(supertype);
  }

  @Override public GoogleMapRoutePlugin get() {
    GoogleMapRoutePlugin result = new GoogleMapRoutePlugin();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GoogleMapRoutePlugin object) {
    // The fields are assigned directly, which requires them to be visible from this package.
    object.context = context.get();
    object.userManager = userManager.get();
    // The plugin's own fields are set before the inherited members are injected.
    supertype.injectMembers(object);
  }
}
