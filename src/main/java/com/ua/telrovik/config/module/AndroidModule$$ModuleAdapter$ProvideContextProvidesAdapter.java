package com.ua.telrovik.config.module;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvideContextProvidesAdapter
    extends ProvidesBinding<Context>
    implements Provider<Context> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideContextProvidesAdapter(AndroidModule module) {
    super("android.content.Context", true, "com.ua.telrovik.config.module.AndroidModule", "provideContext");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Context get() {
    return module.provideContext();
  }
}
