/*
 * Dagger binding that both creates a WorkoutsHistoryActivity and fills its injected fields. attach
 * resolves the needed bindings through the Linker, getDependencies reports them for graph checks,
 * and get or injectMembers then read from them. attach must run before get or injectMembers, since
 * both adapter fields stay null until then.
 */
package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.zenvenix.workout.WorkoutManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Adapter class handling dependency injection for class <code>WorkoutsHistoryActivity</code>.
 */
public final class WorkoutsHistoryActivity$$InjectAdapter extends Binding<WorkoutsHistoryActivity> implements Provider<WorkoutsHistoryActivity>, MembersInjector<WorkoutsHistoryActivity> {
  private Binding<WorkoutManager> workoutManagerAdapter;
  private Binding<BaseAppCompatActivity> baseActivityAdapter;

  public WorkoutsHistoryActivity$$InjectAdapter() {
    super("com.ua.telrovik.dashboard.activities.WorkoutsHistoryActivity", "members/com.ua.telrovik.dashboard.activities.WorkoutsHistoryActivity", false, WorkoutsHistoryActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    workoutManagerAdapter = (Binding<WorkoutManager>) linker.requestBinding("com.ua.zenvenix.workout.WorkoutManager", WorkoutsHistoryActivity.class, getClass().getClassLoader());
    // The members key asks for the base class's field injector rather than an instance, so fields
    // declared in BaseAppCompatActivity are filled by that binding.
    baseActivityAdapter = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", WorkoutsHistoryActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(workoutManagerAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  @Override
  public WorkoutsHistoryActivity get() {
    WorkoutsHistoryActivity result = new WorkoutsHistoryActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WorkoutsHistoryActivity object) {
    object.workoutManager = workoutManagerAdapter.get();
    // The activity's own field is set first, then the base class injector fills the inherited
    // fields.
    baseActivityAdapter.injectMembers(object);
  }

}
