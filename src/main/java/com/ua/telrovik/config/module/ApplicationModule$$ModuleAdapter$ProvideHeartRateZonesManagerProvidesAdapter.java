/*
 * Binds HeartRateZonesManager in the Dagger graph, built by
 * ApplicationModule.provideHeartRateZonesManager from the graph's Ua. attach() must resolve the ua
 * binding before get() can use it. getDependencies() exposes that binding so graph validation can
 * check that Ua exists.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideHeartRateZonesManagerProvidesAdapter extends ProvidesBinding<HeartRateZonesManager>
    implements Provider<HeartRateZonesManager> {
  private Binding<Ua> ua;
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideHeartRateZonesManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.heartrate.HeartRateZonesManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideHeartRateZonesManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // Until this assignment ua is null, so calling get() before linking would throw a
    // NullPointerException.
    ua = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(ua);
  }

  @Override public HeartRateZonesManager get() {
    // Ua is fetched through its binding at call time rather than being captured earlier.
    return module.provideHeartRateZonesManager(ua.get());
  }
}
