/*
 * Binds IFacebookSDKManager to ApplicationModule.provideFacebookSDKManager() with no dependencies.
 * Unlike a singleton binding, the provider here is called again on each request.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.social.IFacebookSDKManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideFacebookSDKManagerProvidesAdapter extends ProvidesBinding<IFacebookSDKManager>
    implements Provider<IFacebookSDKManager> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideFacebookSDKManagerProvidesAdapter(ApplicationModule module) {
    // The false flag makes the binding non-singleton, so each injection of IFacebookSDKManager
    // calls provideFacebookSDKManager() and may receive a fresh object.
    super("com.ua.telrovik.social.IFacebookSDKManager", false, "com.ua.telrovik.config.module.ApplicationModule", "provideFacebookSDKManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public IFacebookSDKManager get() {
    return module.provideFacebookSDKManager();
  }
}
