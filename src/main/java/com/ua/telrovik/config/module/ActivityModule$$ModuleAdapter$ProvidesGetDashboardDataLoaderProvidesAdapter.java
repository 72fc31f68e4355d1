package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetDashboardDataLoaderProvidesAdapter
    extends ProvidesBinding<GetDashboardDataLoaderCallbacks>
    implements Provider<GetDashboardDataLoaderCallbacks> {
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetDashboardDataLoaderProvidesAdapter(ActivityModule module) {
    super("com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetDashboardDataLoader");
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
  public GetDashboardDataLoaderCallbacks get() {
    return module.providesGetDashboardDataLoader(activityContext.get());
  }
}
