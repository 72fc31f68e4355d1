package com.ua.telrovik.config.module;

import com.ua.telrovik.data.jalrino.MfpApiManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideMfpApiManagerProvidesAdapter extends ProvidesBinding<MfpApiManager>
    implements Provider<MfpApiManager> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideMfpApiManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.data.jalrino.MfpApiManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideMfpApiManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public MfpApiManager get() {
    return module.provideMfpApiManager();
  }
}
