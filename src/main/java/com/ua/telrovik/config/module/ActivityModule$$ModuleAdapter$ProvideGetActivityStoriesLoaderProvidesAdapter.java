/*
 * Binds GetActivityStoriesLoaderCallbacks in a Dagger 1 object graph. attach looks up the
 * BaseActivity binding, getDependencies reports it to the graph, and each get call asks
 * ActivityModule for a fresh callbacks object built on the resolved activity. attach must run
 * before get, because get dereferences the binding that attach stores.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link ProvidesBinding} for {@link ActivityModule#provideGetActivityStoriesLoader(BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvideGetActivityStoriesLoaderProvidesAdapter extends ProvidesBinding<GetActivityStoriesLoaderCallbacks> implements Provider<GetActivityStoriesLoaderCallbacks> {
  private Binding<BaseActivity> activityContext;
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideGetActivityStoriesLoaderProvidesAdapter(ActivityModule module) {
    // false marks the binding as unscoped, so the graph calls get again for every injection
    // instead of caching one result.
    super("com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "provideGetActivityStoriesLoader");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    // This unqualified BaseActivity key is the one ActivityModule.providesBaseActivity supplies.
    activityContext = (Binding<BaseActivity>) linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(activityContext);
  }

  @Override
  public GetActivityStoriesLoaderCallbacks get() {
    return module.provideGetActivityStoriesLoader(activityContext.get());
  }
}
