package com.ua.telrovik.config.module;

import com.ua.zenvenix.healthbox.device.integration.Petra;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvidePetraProvidesAdapter
    extends ProvidesBinding<Petra>
    implements Provider<Petra> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvidePetraProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.healthbox.device.integration.Petra", true, "com.ua.telrovik.config.module.ApplicationModule", "providePetra");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Petra get() {
    return module.providePetra();
  }
}
