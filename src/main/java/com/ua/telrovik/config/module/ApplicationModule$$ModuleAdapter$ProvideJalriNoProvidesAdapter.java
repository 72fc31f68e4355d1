package com.ua.telrovik.config.module;

import com.jalrino.android.sdk.JalriNo;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideJalriNoProvidesAdapter extends ProvidesBinding<JalriNo>
    implements Provider<JalriNo> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideJalriNoProvidesAdapter(ApplicationModule module) {
    super("com.jalrino.android.sdk.JalriNo", true, "com.ua.telrovik.config.module.ApplicationModule", "provideJalriNo");
    this.module = module;
    setLibrary(true);
  }

  @Override public JalriNo get() {
    return module.provideJalriNo();
  }
}
