/*
 * Wires LogSleepLoaderCallbacks into the object graph, with get passing the resolved BaseActivity
 * to ActivityModule.providesLogSleepLoaderCallbacks. attach must run before get, because it fills
 * the activityContext binding that get and getDependencies read.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.logworkout.loaders.LogSleepLoaderCallbacks;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for
 * {@link com.ua.telrovik.config.module.ActivityModule#providesLogSleepLoaderCallbacks(com.ua.telrovik.config.BaseActivity)}.
 */
public final class ActivityModule$$ModuleAdapter$ProvidesLogSleepLoaderCallbacksProvidesAdapter
    extends ProvidesBinding<LogSleepLoaderCallbacks>
    implements Provider<LogSleepLoaderCallbacks> {
  /**
   * Module instance whose provider method get calls, held for the life of the binding.
   */
  private final ActivityModule module;

  private Binding<BaseActivity> activityContext;

  public ActivityModule$$ModuleAdapter$ProvidesLogSleepLoaderCallbacksProvidesAdapter(
      ActivityModule module) {
    // The arguments are the key, the unscoped flag, the owning module and the method name; with
    // false, every request reaches the module method again.
    super(
        "com.ua.telrovik.logworkout.loaders.LogSleepLoaderCallbacks",
        false,
        "com.ua.telrovik.config.module.ActivityModule",
        "providesLogSleepLoaderCallbacks");
    this.module = module;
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
    // Declaring the BaseActivity binding lets Dagger's graph validation see that this provider
    // cannot work without it.
    bindings.add(activityContext);
  }

  @Override
  public LogSleepLoaderCallbacks get() {
    return module.providesLogSleepLoaderCallbacks(activityContext.get());
  }
}
