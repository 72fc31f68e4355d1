/*
 * Builds and fills SHealthSyncManager for the dependency graph. attach looks up a binding for each
 * injected field by key string, and getDependencies reports those bindings so the linker can
 * resolve them. get creates the object with its no-argument constructor, then passes it to
 * injectMembers. The three sync managers are requested as Lazy wrappers, so injecting them creates
 * none of the managers themselves.
 */
package com.ua.telrovik.sensor.managers;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

public final class SHealthSyncManager$$InjectAdapter extends Binding<SHealthSyncManager> implements MembersInjector<SHealthSyncManager>, Provider<SHealthSyncManager> {
  private Binding<Context> contextBinding;
  private Binding<Lazy<SHealthExerciseSyncManager>> exerciseSyncLazyBinding;
  private Binding<Lazy<SHealthSleepSyncManager>> sleepSyncLazyBinding;
  private Binding<Lazy<SHealthStepSyncManager>> stepSyncLazyBinding;

  public SHealthSyncManager$$InjectAdapter() {
    // The first key serves get and the second serves injectMembers. The true flag marks the
    // binding as singleton-scoped, which matches the @Singleton on the class.
    super("com.ua.telrovik.sensor.managers.SHealthSyncManager", "members/com.ua.telrovik.sensor.managers.SHealthSyncManager", true, SHealthSyncManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // The Context key carries the ForApplication qualifier, so only a binding published under that
    // exact qualified key can satisfy it.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", SHealthSyncManager.class, getClass().getClassLoader());
    exerciseSyncLazyBinding = (Binding<Lazy<SHealthExerciseSyncManager>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.sensor.managers.SHealthExerciseSyncManager>", SHealthSyncManager.class, getClass().getClassLoader());
    sleepSyncLazyBinding = (Binding<Lazy<SHealthSleepSyncManager>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.sensor.managers.SHealthSleepSyncManager>", SHealthSyncManager.class, getClass().getClassLoader());
    stepSyncLazyBinding = (Binding<Lazy<SHealthStepSyncManager>>) linker.requestBinding("dagger.Lazy<com.ua.telrovik.sensor.managers.SHealthStepSyncManager>", SHealthSyncManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings go into the members set, not the get set, because they feed field
    // injection rather than constructor arguments.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(exerciseSyncLazyBinding);
    injectMembersBindings.add(sleepSyncLazyBinding);
    injectMembersBindings.add(stepSyncLazyBinding);
  }

  @Override
  public SHealthSyncManager get() {
    SHealthSyncManager result = new SHealthSyncManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SHealthSyncManager object) {
    object.appContext = contextBinding.get();
    object.sHealthExerciseSyncManagerLazy = exerciseSyncLazyBinding.get();
    object.sHealthSleepSyncManagerLazy = sleepSyncLazyBinding.get();
    object.sHealthStepSyncManagerLazy = stepSyncLazyBinding.get();
  }
}
