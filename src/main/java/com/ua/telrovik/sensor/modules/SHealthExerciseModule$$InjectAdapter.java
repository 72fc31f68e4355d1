/*
 * Dagger 1 binding that both builds and injects SHealthExerciseModule. attach requests bindings
 * for the module's four own fields, plus the members-only binding of BaseSHealthModule. get
 * creates an instance with the no-argument constructor and runs injectMembers on it. injectMembers
 * sets the four subclass fields, then hands the object to the base binding so appContext and both
 * S Health managers are set too. The true singleton flag matches the class's @Singleton
 * annotation.
 */
package com.ua.telrovik.sensor.modules;

import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.sensor.mapper.ActivityMapper;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.workout.WorkoutManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation to inject and provide properties of a
 * {@link com.ua.telrovik.sensor.modules.SHealthExerciseModule}
 */
@SuppressWarnings("unchecked")
public final class SHealthExerciseModule$$InjectAdapter extends Binding<SHealthExerciseModule>
    implements MembersInjector<SHealthExerciseModule>, Provider<SHealthExerciseModule> {
  private Binding<ActivityMapper> activityMapperBinding;
  private Binding<WorkoutManager> workoutManagerBinding;
  private Binding<ILogWorkoutParser> workoutParserBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<BaseSHealthModule> baseModuleBinding;

  public SHealthExerciseModule$$InjectAdapter() {
    // The provide key lets the graph build instances through get, and true is the singleton flag.
    super("com.ua.telrovik.sensor.modules.SHealthExerciseModule",
        "members/com.ua.telrovik.sensor.modules.SHealthExerciseModule",
        true, SHealthExerciseModule.class);
  }

  @Override public void attach(Linker linker) {
    activityMapperBinding = (Binding<ActivityMapper>) linker.requestBinding(
        "com.ua.telrovik.sensor.mapper.ActivityMapper", SHealthExerciseModule.class,
        getClass().getClassLoader());
    workoutManagerBinding = (Binding<WorkoutManager>) linker.requestBinding(
        "com.ua.zenvenix.workout.WorkoutManager", SHealthExerciseModule.class,
        getClass().getClassLoader());
    workoutParserBinding = (Binding<ILogWorkoutParser>) linker.requestBinding(
        "com.ua.telrovik.logworkout.parser.ILogWorkoutParser", SHealthExerciseModule.class,
        getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding(
        "com.ua.zenvenix.premium.user.UserManager", SHealthExerciseModule.class,
        getClass().getClassLoader());
    // The trailing arguments set mustHaveInjections to false and library to true for this lookup,
    // which uses the superclass's members key, not a provide key.
    baseModuleBinding = (Binding<BaseSHealthModule>) linker.requestBinding(
        "members/com.ua.telrovik.sensor.modules.BaseSHealthModule", SHealthExerciseModule.class,
        getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // The base binding is reported too, so the linker resolves it before injectMembers delegates
    // to it.
    injectMembersBindings.add(activityMapperBinding);
    injectMembersBindings.add(workoutManagerBinding);
    injectMembersBindings.add(workoutParserBinding);
    injectMembersBindings.add(userManagerBinding);
    injectMembersBindings.add(baseModuleBinding);
  }

  /**
   * Construction and injection happen together here; an instance made any other way needs
   * injectMembers called on it instead.
   */
  @Override public SHealthExerciseModule get() {
    SHealthExerciseModule result = new SHealthExerciseModule();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SHealthExerciseModule object) {
    object.activityMapper = activityMapperBinding.get();
    object.workoutManager = workoutManagerBinding.get();
    object.workoutParser = workoutParserBinding.get();
    object.userManager = userManagerBinding.get();
    // Fills appContext, sHealthConnectManager and sHealthSyncManager, which the module's save and
    // read paths use for the data store and the package name.
    baseModuleBinding.injectMembers(object);
  }

}
