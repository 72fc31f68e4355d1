package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesGetNagDataLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<GetNagDataLoaderCallbacks>
    implements Provider<GetNagDataLoaderCallbacks> {
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesGetNagDataLoaderCallbacksProvidesAdapter(ActivityModule module) {
    super("com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesGetNagDataLoaderCallbacks");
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
  public GetNagDataLoaderCallbacks get() {
    return module.providesGetNagDataLoaderCallbacks(activityContext.get());
  }
}
