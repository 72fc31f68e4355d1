/*
 * Provides WorkoutManager from ApplicationModule.provideWorkoutManager by passing it the Ua
 * instance resolved in attach.
 */
package com.ua.telrovik.config.module;

import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.workout.WorkoutManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideWorkoutManagerProvidesAdapter
    extends ProvidesBinding<WorkoutManager>
    implements Provider<WorkoutManager> {
  private final ApplicationModule module;
  /**
   * Although it is named ua rather than mUaSdk, it holds the same kind of binding under the same
   * key as the other adapters that use Ua.
   */
  private Binding<Ua> ua;

  public ApplicationModule$$ModuleAdapter$ProvideWorkoutManagerProvidesAdapter(ApplicationModule module) {
    super("com.ua.zenvenix.workout.WorkoutManager", true, "com.ua.telrovik.config.module.ApplicationModule", "provideWorkoutManager");
    this.module = module;
    // The library flag stops unused-binding checks from flagging this adapter when nothing injects
    // a WorkoutManager.
    setLibrary(true);
  }

  @Override
  public void attach(Linker linker) {
    ua = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", ApplicationModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing ua lets Dagger see that WorkoutManager depends on Ua, and through Ua on
    // UrlBuilderImpl.
    getBindings.add(ua);
  }

  @Override
  public WorkoutManager get() {
    return module.provideWorkoutManager(ua.get());
  }
}
