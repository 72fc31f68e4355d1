/*
 * Dagger binding for GoogleMapLiveTrackingPlugin, which declares no injected fields of its own.
 * attach resolves the members-only binding of GoogleMapRoutePlugin, and injectMembers hands the
 * instance to it so that inherited fields get filled. get constructs through the public
 * no-argument constructor and then injects.
 */
package com.ua.telrovik.map.plugin.google;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GoogleMapLiveTrackingPlugin$$InjectAdapter extends Binding<GoogleMapLiveTrackingPlugin> implements MembersInjector<GoogleMapLiveTrackingPlugin>, Provider<GoogleMapLiveTrackingPlugin> {
  private Binding<GoogleMapRoutePlugin> supertype;

  public GoogleMapLiveTrackingPlugin$$InjectAdapter() {
    // Passing false marks the binding as not a singleton, so each get() yields a new plugin.
    super("com.ua.telrovik.map.plugin.google.GoogleMapLiveTrackingPlugin", "members/com.ua.telrovik.map.plugin.google.GoogleMapLiveTrackingPlugin", false, GoogleMapLiveTrackingPlugin.class);
  }

  @Override
  public void attach(Linker linker) {
    supertype = (Binding<GoogleMapRoutePlugin>) linker.requestBinding("members/com.ua.telrovik.map.plugin.google.GoogleMapRoutePlugin", GoogleMapLiveTrackingPlugin.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the supertype is a dependency, and getBindings stays empty because the constructor
    // takes no arguments.
    injectMembersBindings.add(supertype);
  }

  @Override
  public GoogleMapLiveTrackingPlugin get() {
    GoogleMapLiveTrackingPlugin result = new GoogleMapLiveTrackingPlugin();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GoogleMapLiveTrackingPlugin object) {
    // Throws NullPointerException if attach has not run.
    supertype.injectMembers(object);
  }
}
