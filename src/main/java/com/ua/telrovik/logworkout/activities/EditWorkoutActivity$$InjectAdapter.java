/*
 * Dagger 1 uses this binding to create and fill an EditWorkoutActivity: it resolves bindings for
 * the five service fields and for the base activity's members, then writes them into an instance.
 * The Linker first calls attach to resolve each dependency by its string key. getDependencies then
 * reports all six bindings as members-injection dependencies. get and injectMembers then read the
 * resolved bindings, so both depend on attach having run first. The activity's injected fields are
 * package-private, which lets this same-package class assign them directly.
 */
package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.sensor.managers.SHealthExerciseSyncManager;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.workout.WorkoutManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class EditWorkoutActivity$$InjectAdapter extends Binding<EditWorkoutActivity> implements Provider<EditWorkoutActivity>, MembersInjector<EditWorkoutActivity> {
  private Binding<WorkoutManager> workoutManager;
  private Binding<ILogWorkoutParser> workoutParser;
  private Binding<GetWorkoutLoaderCallbacks> workoutCallbacks;
  private Binding<ActivityStoryManager> activityStoryManager;
  private Binding<SHealthExerciseSyncManager> sHealthExerciseSyncManager;
  private Binding<BaseAppCompatActivity> baseActivity;

  public EditWorkoutActivity$$InjectAdapter() {
    // The arguments are the provide key, the "members/" key used when only field injection is
    // wanted, false for not a singleton, and the class reported as requiring the binding.
    super("com.ua.telrovik.logworkout.activities.EditWorkoutActivity", "members/com.ua.telrovik.logworkout.activities.EditWorkoutActivity", false, EditWorkoutActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name. The activity class is passed as the requester so
    // that a failed lookup can say who needed it.
    workoutManager = (Binding<WorkoutManager>) linker.requestBinding("com.ua.zenvenix.workout.WorkoutManager", EditWorkoutActivity.class, getClass().getClassLoader());
    workoutParser = (Binding<ILogWorkoutParser>) linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", EditWorkoutActivity.class, getClass().getClassLoader());
    workoutCallbacks = (Binding<GetWorkoutLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetWorkoutLoaderCallbacks", EditWorkoutActivity.class, getClass().getClassLoader());
    activityStoryManager = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", EditWorkoutActivity.class, getClass().getClassLoader());
    sHealthExerciseSyncManager = (Binding<SHealthExerciseSyncManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthExerciseSyncManager", EditWorkoutActivity.class, getClass().getClassLoader());
    // The "members/" prefix asks for the base activity's members injector rather than a provider,
    // so the superclass's own injected fields can be filled on the same object.
    baseActivity = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", EditWorkoutActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members set and none into getBindings, because the no-argument
    // constructor consumes nothing.
    injectMembersBindings.add(workoutManager);
    injectMembersBindings.add(workoutParser);
    injectMembersBindings.add(workoutCallbacks);
    injectMembersBindings.add(activityStoryManager);
    injectMembersBindings.add(sHealthExerciseSyncManager);
    injectMembersBindings.add(baseActivity);
  }

  @Override
  public EditWorkoutActivity get() {
    // The activity is built with its no-argument constructor, and its fields are filled
    // afterwards.
    EditWorkoutActivity result = new EditWorkoutActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EditWorkoutActivity object) {
    // Each field takes a fresh get() from its binding, so a non-singleton binding yields a new
    // instance per injection.
    object.workoutManager = workoutManager.get();
    object.workoutParser = workoutParser.get();
    object.workoutCallbacks = workoutCallbacks.get();
    object.activityStoryManager = activityStoryManager.get();
    object.sHealthExerciseSyncManager = sHealthExerciseSyncManager.get();
    // The superclass fields are injected last, after this class's own five fields.
    baseActivity.injectMembers(object);
  }

}
