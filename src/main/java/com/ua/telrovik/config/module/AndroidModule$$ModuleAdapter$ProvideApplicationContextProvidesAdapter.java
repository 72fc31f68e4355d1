package com.ua.telrovik.config.module;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter
    extends ProvidesBinding<Context>
    implements Provider<Context> {
  private final AndroidModule module;

  public AndroidModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(AndroidModule module) {
    super("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", true, "com.ua.telrovik.config.module.AndroidModule", "provideApplicationContext");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public Context get() {
    return module.provideApplicationContext();
  }
}
