package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link ProvidesBinding} for {@link ActivityModule#provideGetWorkoutLoader(BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvideGetWorkoutLoaderProvidesAdapter extends ProvidesBinding<GetWorkoutLoaderCallbacks> implements Provider<GetWorkoutLoaderCallbacks> {
  private Binding<BaseActivity> activityContext;
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideGetWorkoutLoaderProvidesAdapter(ActivityModule module) {
    // Unscoped (false), so every injection point receives its own callbacks object.
    super("com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "provideGetWorkoutLoader");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>) linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
  }

  @Override
  public GetWorkoutLoaderCallbacks get() {
    // The activity comes back as the same instance each time, because the BaseActivity provider is
    // a singleton.
    return module.provideGetWorkoutLoader(activityContext.get());
  }
}
