/*
 * Makes AggregatesLoaderCallbacks available to a Dagger 1 object graph by calling
 * ActivityModule.providesAggregateLoaderCallbacks. The linker first calls attach to resolve the
 * BaseActivity binding. getDependencies then reports that binding for graph checks, and get later
 * builds the callbacks from the resolved activity.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvidesAggregateLoaderCallbacksProvidesAdapter extends ProvidesBinding<AggregatesLoaderCallbacks> implements Provider<AggregatesLoaderCallbacks>
{
  private final ActivityModule module;
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesAggregateLoaderCallbacksProvidesAdapter(ActivityModule module)
  {
    // False leaves this binding unscoped, so every get call runs the module method again.
    // setLibrary(true) keeps the binding from being reported as unused when the full graph is
    // checked.
    super("com.ua.telrovik.graph.loaders.AggregatesLoaderCallbacks", false, "com.ua.telrovik.config.module.ActivityModule", "providesAggregateLoaderCallbacks");
    this.module = module;
    setLibrary(true);
  }
  @Override public void attach(Linker linker) {
    activityContext = (Binding<BaseActivity>)linker.requestBinding("com.ua.telrovik.config.BaseActivity", ActivityModule.class, getClass().getClassLoader());
  }
  @Override public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    get.add(activityContext);
  }
  @Override public AggregatesLoaderCallbacks get() {
    return module.providesAggregateLoaderCallbacks(activityContext.get());
  }
}
