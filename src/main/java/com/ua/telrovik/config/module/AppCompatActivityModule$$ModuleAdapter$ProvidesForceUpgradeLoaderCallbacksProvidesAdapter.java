package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AppCompatActivityModule$$ModuleAdapter$ProvidesForceUpgradeLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<ForceUpgradeLoaderCallbacks>
    implements Provider<ForceUpgradeLoaderCallbacks> {
  private final AppCompatActivityModule module;
  private Binding<BaseAppCompatActivity> context;

  public AppCompatActivityModule$$ModuleAdapter$ProvidesForceUpgradeLoaderCallbacksProvidesAdapter(AppCompatActivityModule module) {
    super("com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks", false, "com.ua.telrovik.config.module.AppCompatActivityModule", "providesForceUpgradeLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<BaseAppCompatActivity>) linker.requestBinding("com.ua.telrovik.config.BaseAppCompatActivity", AppCompatActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public ForceUpgradeLoaderCallbacks get() {
    return module.providesForceUpgradeLoaderCallbacks(context.get());
  }
}
