/*
 * Exposes ApplicationModule.provideNetworkUtils() to the Dagger graph as a singleton library
 * binding without dependencies, so one NetworkUtils instance is shared by every injection.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.util.NetworkUtils;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideNetworkUtilsProvidesAdapter extends ProvidesBinding<NetworkUtils>
    implements Provider<NetworkUtils> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideNetworkUtilsProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.util.NetworkUtils", true, "com.ua.telrovik.config.module.ApplicationModule", "provideNetworkUtils");
    this.module = module;
    // Marks the binding as library so that going unused does not fail validation.
    setLibrary(true);
  }

  @Override public NetworkUtils get() {
    return module.provideNetworkUtils();
  }
}
