/*
 * Dagger members-injection binding that fills ActigraphyView.mWorkoutUtils: attach resolves the
 * WorkoutUtils binding through the Linker, getDependencies reports it for graph checks, and
 * injectMembers copies an instance into the view's field, so attach must run before injectMembers.
 */
package com.ua.telrovik.graph.Actigraphy;

import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/** Injection adapter for Android classes that require late binding of @Inject fields. */
public final class ActigraphyView$$InjectAdapter extends Binding<ActigraphyView>
    implements MembersInjector<ActigraphyView>
{
  private Binding<WorkoutUtils> workoutUtilsAdapter;

  public ActigraphyView$$InjectAdapter() {
    // A null provide key and a false singleton flag mean this binding only injects fields of
    // existing views and never constructs one.
    super(null, "members/com.ua.telrovik.graph.Actigraphy.ActigraphyView", false,
        ActigraphyView.class);
  }

  @Override public void attach(Linker linker) {
    workoutUtilsAdapter = (Binding<WorkoutUtils>) linker.requestBinding(
        "com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils",
        ActigraphyView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(workoutUtilsAdapter);
  }

  @Override public void injectMembers(ActigraphyView object) {
    object.mWorkoutUtils = workoutUtilsAdapter.get();
  }
}
