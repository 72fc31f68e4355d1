package com.ua.telrovik.config.module;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AppCompatActivityModule$$ModuleAdapter$ProvidesActivityContextProvidesAdapter
    extends ProvidesBinding<Context>
    implements Provider<Context> {
  private final AppCompatActivityModule module;

  public AppCompatActivityModule$$ModuleAdapter$ProvidesActivityContextProvidesAdapter(AppCompatActivityModule module) {
    super("@com.ua.telrovik.config.qualifier.ForActivity()/android.content.Context", true, "com.ua.telrovik.config.module.AppCompatActivityModule", "providesActivityContext");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Context get() {
    return module.providesActivityContext();
  }
}
