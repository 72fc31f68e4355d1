/*
 * Supplies SHealthExerciseSyncManager instances to the Dagger object graph and fills their
 * injected fields. attach looks up one binding per injected field by its key string, and
 * getDependencies reports those bindings so the graph can link them. get builds the object with
 * its no-argument constructor and then calls injectMembers, which assigns each field from its
 * binding. attach has to run before get or injectMembers, because the binding fields stay null
 * until then.
 */
package com.ua.telrovik.sensor.managers;

import com.ua.telrovik.sensor.modules.SHealthExerciseModule;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.workout.WorkoutManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SHealthExerciseSyncManager$$InjectAdapter extends Binding<SHealthExerciseSyncManager> implements Provider<SHealthExerciseSyncManager>, MembersInjector<SHealthExerciseSyncManager> {
  private Binding<SHealthExerciseModule> sHealthExerciseModuleBinding;
  private Binding<SHealthConnectManager> sHealthConnectManagerBinding;
  private Binding<WorkoutManager> workoutManagerBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<SHealthSyncManager> sHealthSyncManagerBinding;

  public SHealthExerciseSyncManager$$InjectAdapter() {
    // The first key is the class name, used to provide an instance, and the second is the
    // "members/" key, used for field injection alone; the true flag marks the binding as a
    // singleton, matching @Singleton on the class.
    super("com.ua.telrovik.sensor.managers.SHealthExerciseSyncManager", "members/com.ua.telrovik.sensor.managers.SHealthExerciseSyncManager", true, SHealthExerciseSyncManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request names SHealthExerciseSyncManager as the type that needs the binding, and uses
    // this adapter's class loader to find it.
    sHealthExerciseModuleBinding = (Binding<SHealthExerciseModule>) linker.requestBinding("com.ua.telrovik.sensor.modules.SHealthExerciseModule", SHealthExerciseSyncManager.class, getClass().getClassLoader());
    sHealthConnectManagerBinding = (Binding<SHealthConnectManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthConnectManager", SHealthExerciseSyncManager.class, getClass().getClassLoader());
    workoutManagerBinding = (Binding<WorkoutManager>) linker.requestBinding("com.ua.zenvenix.workout.WorkoutManager", SHealthExerciseSyncManager.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.premium.user.UserManager", SHealthExerciseSyncManager.class, getClass().getClassLoader());
    sHealthSyncManagerBinding = (Binding<SHealthSyncManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthSyncManager", SHealthExerciseSyncManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedBindings) {
    // All five bindings go into injectedBindings and none into injectMembersBindings, because the
    // target class only implements SyncHandler and inherits no injected fields.
    injectedBindings.add(sHealthExerciseModuleBinding);
    injectedBindings.add(sHealthConnectManagerBinding);
    injectedBindings.add(workoutManagerBinding);
    injectedBindings.add(userManagerBinding);
    injectedBindings.add(sHealthSyncManagerBinding);
  }

  @Override
  public SHealthExerciseSyncManager get() {
    SHealthExerciseSyncManager result = new SHealthExerciseSyncManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SHealthExerciseSyncManager object) {
    // The target's fields are package-private, so this adapter, which is in the same package, can
    // assign them directly.
    object.sHealthExerciseModule = sHealthExerciseModuleBinding.get();
    object.sHealthConnectManager = sHealthConnectManagerBinding.get();
    object.workoutManager = workoutManagerBinding.get();
    object.userManager = userManagerBinding.get();
    object.sHealthSyncManager = sHealthSyncManagerBinding.get();
  }
}
