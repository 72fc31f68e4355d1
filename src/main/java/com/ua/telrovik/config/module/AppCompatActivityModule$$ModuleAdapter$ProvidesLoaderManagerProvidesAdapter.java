package com.ua.telrovik.config.module;

import android.support.v4.app.LoaderManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AppCompatActivityModule$$ModuleAdapter$ProvidesLoaderManagerProvidesAdapter
    extends ProvidesBinding<LoaderManager>
    implements Provider<LoaderManager> {
  private final AppCompatActivityModule module;

  public AppCompatActivityModule$$ModuleAdapter$ProvidesLoaderManagerProvidesAdapter(AppCompatActivityModule module) {
    super("android.support.v4.app.LoaderManager", false, "com.ua.telrovik.config.module.AppCompatActivityModule", "providesLoaderManager");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public LoaderManager get() {
    return module.providesLoaderManager();
  }
}
