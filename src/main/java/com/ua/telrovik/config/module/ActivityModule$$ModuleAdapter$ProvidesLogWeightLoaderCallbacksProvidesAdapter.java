/*
 * Provides LogWeightLoaderCallbacks on demand by handing the value of the BaseActivity binding to
 * providesLogWeightLoaderCallbacks. Linking happens in two phases: attach resolves the
 * BaseActivity key through the Linker, and only after that can get build instances.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.logworkout.loaders.LogWeightLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.ua.telrovik.config.module.ActivityModule#providesLogWeightLoaderCallbacks(com.ua.telrovik.config.BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesLogWeightLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<LogWeightLoaderCallbacks>
    implements Provider<LogWeightLoaderCallbacks> {
  private final ActivityModule module;

  /**
   * Set by attach, so get would throw a NullPointerException if called first.
   */
  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesLogWeightLoaderCallbacksProvidesAdapter(
      ActivityModule module) {
    super(
        "com.ua.telrovik.logworkout.loaders.LogWeightLoaderCallbacks",
        false,
        "com.ua.telrovik.config.module.ActivityModule",
        "providesLogWeightLoaderCallbacks");
    this.module = module;
    // Marks this as a library binding, so a graph that never injects LogWeightLoaderCallbacks gets
    // no unused-binding complaint.
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    activityContext =
      (Binding<BaseActivity>)
      linker.requestBinding(
          "com.ua.telrovik.config.BaseActivity",
          ActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> bindings,
      Set<Binding<?>> injectMembersBindings) {
    bindings.add(activityContext);
  }

  @Override
  public LogWeightLoaderCallbacks get() {
    // Nothing is cached here, so each call runs the module method with the current BaseActivity.
    return module.providesLogWeightLoaderCallbacks(activityContext.get());
  }
}
