/*
 * Members-only Dagger binding for WorkoutTypeItemView. It does not implement Provider, so it
 * cannot create the view; it only sets mWorkoutUtils on an existing instance, which the view's
 * constructor requests through BaseApplication.inject.
 */
package com.ua.telrovik.logworkout.views;

import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger binding that injects the members of {@link WorkoutTypeItemView}.
 */
public final class WorkoutTypeItemView$$InjectAdapter extends Binding<WorkoutTypeItemView>
    implements MembersInjector<WorkoutTypeItemView> {
  private Binding<WorkoutUtils> workoutUtilsAdapter;

  @Override public void attach(Linker linker) {
    workoutUtilsAdapter = (Binding<WorkoutUtils>)linker.requestBinding("com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils", WorkoutTypeItemView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(workoutUtilsAdapter);
  }

  @Override public void injectMembers(WorkoutTypeItemView object) {
    object.mWorkoutUtils = workoutUtilsAdapter.get();
  }

  public WorkoutTypeItemView$$InjectAdapter() {
    // The null provide key means nothing can ask Dagger for a WorkoutTypeItemView itself; only
    // members injection is bound.
    super(null, "members/com.ua.telrovik.logworkout.views.WorkoutTypeItemView", false, WorkoutTypeItemView.class);
  }

}
