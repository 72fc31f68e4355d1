/*
 * Exposes ApplicationModule.provideWorkoutUtils as a Dagger binding for WorkoutUtils that has no
 * dependencies.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideWorkoutUtilsProvidesAdapter
    extends ProvidesBinding<WorkoutUtils>
    implements Provider<WorkoutUtils> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideWorkoutUtilsProvidesAdapter(ApplicationModule module) {
    // The key is the fully qualified class name, with the Actigraphy segment cased exactly as
    // here, because keys are compared as strings.
    super("com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils", true, "com.ua.telrovik.config.module.ApplicationModule", "provideWorkoutUtils");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public WorkoutUtils get() {
    // No arguments are passed, so the module alone decides how WorkoutUtils is built.
    return module.provideWorkoutUtils();
  }
}
