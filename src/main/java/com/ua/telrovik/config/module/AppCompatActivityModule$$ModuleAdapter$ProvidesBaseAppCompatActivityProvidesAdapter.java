package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseAppCompatActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AppCompatActivityModule$$ModuleAdapter$ProvidesBaseAppCompatActivityProvidesAdapter
    extends ProvidesBinding<BaseAppCompatActivity>
    implements Provider<BaseAppCompatActivity> {
  private final AppCompatActivityModule module;

  public AppCompatActivityModule$$ModuleAdapter$ProvidesBaseAppCompatActivityProvidesAdapter(AppCompatActivityModule module) {
    super("com.ua.telrovik.config.BaseAppCompatActivity", true, "com.ua.telrovik.config.module.AppCompatActivityModule", "providesBaseAppCompatActivity");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public BaseAppCompatActivity get() {
    return module.providesBaseAppCompatActivity();
  }
}
