/*
 * Provides ILogWorkoutParser through ApplicationModule.provideLogWorkoutParser() as a singleton
 * library binding. It has no dependencies, so no attach step is needed.
 */
package com.ua.telrovik.config.module;

import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideLogWorkoutParserProvidesAdapter extends ProvidesBinding<ILogWorkoutParser>
    implements Provider<ILogWorkoutParser> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideLogWorkoutParserProvidesAdapter(ApplicationModule module) {
    super("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", true, "com.ua.telrovik.config.module.ApplicationModule", "provideLogWorkoutParser");
    this.module = module;
    setLibrary(true);
  }

  @Override public ILogWorkoutParser get() {
    // The declared return type is the interface, so consumers depend on ILogWorkoutParser and not
    // on a concrete parser.
    return module.provideLogWorkoutParser();
  }
}
