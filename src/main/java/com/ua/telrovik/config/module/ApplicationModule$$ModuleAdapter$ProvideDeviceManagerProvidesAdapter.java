/*
 * Makes a DeviceManager available to the Dagger graph, built by
 * ApplicationModule.provideDeviceManager from the graph's Ua. attach() must run before get() so
 * that the ua binding is set. getDependencies() reports ua so the graph sees the dependency.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.device.DeviceManager;
import com.ua.zenvenix.internal.Ua;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideDeviceManagerProvidesAdapter extends ProvidesBinding<DeviceManager>
    implements Provider<DeviceManager> {
  private Binding<Ua> ua;
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideDeviceManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.device.DeviceManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideDeviceManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    // The key string must match the key under which Ua is bound; if it does not, linking fails.
    ua = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(ua);
  }

  @Override public DeviceManager get() {
    return module.provideDeviceManager(ua.get());
  }
}
