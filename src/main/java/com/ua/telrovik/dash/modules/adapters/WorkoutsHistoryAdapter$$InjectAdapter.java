/*
 * Lets the Dagger graph fill the three @Inject fields of WorkoutsHistoryAdapter. The linker calls
 * attach, which requests a binding for each dependency by its class-name key. getDependencies
 * reports those bindings as members-injection needs, and injectMembers then copies each binding's
 * instance into the adapter. attach must run before injectMembers, because the binding fields
 * start as null.
 */
package com.ua.telrovik.dash.modules.adapters;

import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class WorkoutsHistoryAdapter$$InjectAdapter extends Binding<WorkoutsHistoryAdapter> implements MembersInjector<WorkoutsHistoryAdapter> {
  private Binding<ILogWorkoutParser> parserBinding;
  private Binding<WorkoutUtils> workoutUtilsBinding;
  private Binding<SharedPreferencesUtils> sharedPreferencesBinding;

  public WorkoutsHistoryAdapter$$InjectAdapter() {
    // Passes no provides key, the adapter's members key and a false singleton flag, so this
    // binding fills the fields of adapters that already exist.
    super(null, "members/com.ua.telrovik.dash.modules.adapters.WorkoutsHistoryAdapter", false, WorkoutsHistoryAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    parserBinding = (Binding<ILogWorkoutParser>) linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", WorkoutsHistoryAdapter.class, getClass().getClassLoader());
    workoutUtilsBinding = (Binding<WorkoutUtils>) linker.requestBinding("com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils", WorkoutsHistoryAdapter.class, getClass().getClassLoader());
    sharedPreferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", WorkoutsHistoryAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(parserBinding);
    injectMembersBindings.add(workoutUtilsBinding);
    injectMembersBindings.add(sharedPreferencesBinding);
  }

  @Override
  public void injectMembers(WorkoutsHistoryAdapter object) {
    object.workoutParser = parserBinding.get();
    object.workoutUtils = workoutUtilsBinding.get();
    object.sharedPreferences = sharedPreferencesBinding.get();
  }
}
