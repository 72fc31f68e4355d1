/*
 * Builds WorkoutSummaryActivity objects and fills their injected fields through Dagger's binding
 * API. attach requests one binding per injected field plus a members binding for
 * BaseAppCompatActivity and keeps them in this object's fields. getDependencies reports those
 * bindings to the graph. get and injectMembers then read values from them. attach must therefore
 * run before get or injectMembers, since every binding field stays null until then.
 */
package com.ua.telrovik.dash.activities.details;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryFromWorkoutLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager;
import com.ua.zenvenix.workout.WorkoutManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WorkoutSummaryActivity$$InjectAdapter extends Binding<WorkoutSummaryActivity> implements Provider<WorkoutSummaryActivity>, MembersInjector<WorkoutSummaryActivity> {
  private Binding<WorkoutManager> workoutManager;
  private Binding<UserProfilePhotoManager> userProfilePhotoManager;
  private Binding<ActivityStoryManager> activityStoryManager;
  private Binding<GetActivityStoryFromWorkoutLoaderCallbacks> activityStoryFromWorkoutCallbacks;
  private Binding<GetActivityStoryLoaderCallbacks> activityStoryCallbacks;
  private Binding<BaseAppCompatActivity> baseActivity;

  public WorkoutSummaryActivity$$InjectAdapter() {
    // The keys are the class name for providing and a "members/" key for injecting. The false flag
    // marks the binding as not a singleton, so each get call builds a new activity.
    super("com.ua.telrovik.dash.activities.details.WorkoutSummaryActivity", "members/com.ua.telrovik.dash.activities.details.WorkoutSummaryActivity", false, WorkoutSummaryActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each binding is looked up by the exact key string of its type, with the activity class
    // passed as the requirer named in linking errors.
    workoutManager = (Binding<WorkoutManager>) linker.requestBinding("com.ua.zenvenix.workout.WorkoutManager", WorkoutSummaryActivity.class, getClass().getClassLoader());
    userProfilePhotoManager = (Binding<UserProfilePhotoManager>) linker.requestBinding("com.ua.zenvenix.user.profilephoto.UserProfilePhotoManager", WorkoutSummaryActivity.class, getClass().getClassLoader());
    activityStoryManager = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", WorkoutSummaryActivity.class, getClass().getClassLoader());
    activityStoryFromWorkoutCallbacks = (Binding<GetActivityStoryFromWorkoutLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoryFromWorkoutLoaderCallbacks", WorkoutSummaryActivity.class, getClass().getClassLoader());
    activityStoryCallbacks = (Binding<GetActivityStoryLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks", WorkoutSummaryActivity.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field injector rather than a provider. The two
    // extra flags let the superclass resolve even if it declares no injected fields of its own.
    baseActivity = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", WorkoutSummaryActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six bindings go into the members-injection set and none into the get set, because get
    // uses the no-argument constructor and every dependency reaches the object through
    // injectMembers.
    injectMembersBindings.add(workoutManager);
    injectMembersBindings.add(userProfilePhotoManager);
    injectMembersBindings.add(activityStoryManager);
    injectMembersBindings.add(activityStoryFromWorkoutCallbacks);
    injectMembersBindings.add(activityStoryCallbacks);
    injectMembersBindings.add(baseActivity);
  }

  @Override
  public WorkoutSummaryActivity get() {
    WorkoutSummaryActivity result = new WorkoutSummaryActivity();
    // The fields are filled before the activity is handed out, so callers of get never see null
    // injected fields.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WorkoutSummaryActivity object) {
    object.workoutManager = workoutManager.get();
    object.userProfilePhotoManager = userProfilePhotoManager.get();
    object.activityStoryManager = activityStoryManager.get();
    object.activityStoryFromWorkoutCallbacks = activityStoryFromWorkoutCallbacks.get();
    object.activityStoryCallbacks = activityStoryCallbacks.get();
    // The superclass's members are injected after the activity's own five fields.
    baseActivity.injectMembers(object);
  }

}
