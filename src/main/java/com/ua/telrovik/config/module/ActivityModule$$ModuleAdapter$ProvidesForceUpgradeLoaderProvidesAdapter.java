/*
 * Makes ForceUpgradeLoaderCallbacks available by calling ActivityModule.providesForceUpgradeLoader
 * with the graph's BaseActivity. attach links that dependency before get can use it.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesForceUpgradeLoaderProvidesAdapter extends ProvidesBinding<ForceUpgradeLoaderCallbacks> implements Provider<ForceUpgradeLoaderCallbacks>
{
  private final ActivityModule module;
  /**
   * Holds the activity binding returned by the linker. It stays null until attach runs.
   */
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesForceUpgradeLoaderProvidesAdapter(ActivityModule module)
  {
    super("com.ua.telrovik.dashboard.loaders.ForceUpgradeLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesForceUpgradeLoader");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    // Declaring the dependency here lets the graph check find a missing or circular BaseActivity
    // binding before any get call.
    get.add(activityContext);
  }
  @Override public ForceUpgradeLoaderCallbacks get() {
    return module.providesForceUpgradeLoader(activityContext.get());
  }
}
