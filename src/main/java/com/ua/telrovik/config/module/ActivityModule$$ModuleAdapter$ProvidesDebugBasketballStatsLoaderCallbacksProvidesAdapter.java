/*
 * Supplies DebugBasketballStatsLoaderCallbacks by calling
 * ActivityModule.providesDebugBasketballStatsLoaderCallbacks with the linked BaseActivity. The
 * order is attach, then getDependencies for validation, then get for each request.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesDebugBasketballStatsLoaderCallbacksProvidesAdapter extends ProvidesBinding<DebugBasketballStatsLoaderCallbacks> implements Provider<DebugBasketballStatsLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesDebugBasketballStatsLoaderCallbacksProvidesAdapter(ActivityModule module)
  {
    // The key is the fully qualified name of DebugBasketballStatsLoaderCallbacks. Injection points
    // of that type are matched to this binding by that string.
    super("com.ua.telrovik.db.sql.loaders.DebugBasketballStatsLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesDebugBasketballStatsLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(activityContext);
  }
  @Override public DebugBasketballStatsLoaderCallbacks get() {
    // Returns a new result of the module method each time; nothing is cached in this class.
    return module.providesDebugBasketballStatsLoaderCallbacks(activityContext.get());
  }
}
