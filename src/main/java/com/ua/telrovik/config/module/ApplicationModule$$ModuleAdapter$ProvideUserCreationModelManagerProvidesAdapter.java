package com.ua.telrovik.config.module;

import com.ua.telrovik.dataprivacy.UserCreationModelManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideUserCreationModelManagerProvidesAdapter
    extends ProvidesBinding<UserCreationModelManager>
    implements Provider<UserCreationModelManager> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideUserCreationModelManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.dataprivacy.UserCreationModelManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideUserCreationModelManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public UserCreationModelManager get() {
    return module.provideUserCreationModelManager();
  }
}
