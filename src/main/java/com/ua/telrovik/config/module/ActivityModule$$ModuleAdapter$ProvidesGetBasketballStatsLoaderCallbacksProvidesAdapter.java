package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.db.sql.loaders.GetBasketballStatsLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetBasketballStatsLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<GetBasketballStatsLoaderCallbacks>
    implements Provider<GetBasketballStatsLoaderCallbacks> {
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetBasketballStatsLoaderCallbacksProvidesAdapter(ActivityModule module) {
    super("com.ua.telrovik.db.sql.loaders.GetBasketballStatsLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetBasketballStatsLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>) linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
  }

  @Override
  public GetBasketballStatsLoaderCallbacks get() {
    return module.providesGetBasketballStatsLoaderCallbacks(activityContext.get());
  }
}
