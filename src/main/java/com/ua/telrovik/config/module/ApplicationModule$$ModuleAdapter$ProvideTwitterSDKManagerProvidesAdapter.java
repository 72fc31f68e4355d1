/*
 * Binds ITwitterSDKManager to whatever ApplicationModule.provideTwitterSDKManager returns. With no
 * dependencies, the adapter needs only its key, its module reference and get.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.social.ITwitterSDKManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideTwitterSDKManagerProvidesAdapter
    extends ProvidesBinding<ITwitterSDKManager>
    implements Provider<ITwitterSDKManager> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideTwitterSDKManagerProvidesAdapter(ApplicationModule module) {
    // The key is the interface name, so injection points must ask for ITwitterSDKManager rather
    // than a concrete type.
    super("com.ua.telrovik.social.ITwitterSDKManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideTwitterSDKManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public ITwitterSDKManager get() {
    return module.provideTwitterSDKManager();
  }
}
