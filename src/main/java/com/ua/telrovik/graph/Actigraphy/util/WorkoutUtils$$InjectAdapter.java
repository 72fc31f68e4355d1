/*
 * Dagger binding that can both create and field-inject WorkoutUtils. attach resolves the
 * ILogWorkoutParser binding by its key, and getDependencies reports it as a member-injection
 * dependency. get builds an instance with the no-argument constructor, then fills workoutParser
 * through injectMembers. attach has to run before get or injectMembers, since workoutParserAdapter
 * is null until then.
 */
package com.ua.telrovik.graph.Actigraphy.util;

import com.ua.telrovik.logworkout.parser.ILogWorkoutParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class WorkoutUtils$$InjectAdapter extends Binding<WorkoutUtils>
        implements MembersInjector<WorkoutUtils>, Provider<WorkoutUtils> {
  private Binding<ILogWorkoutParser> workoutParserAdapter;

  public WorkoutUtils$$InjectAdapter() {
    // The first key lets the graph provide WorkoutUtils itself, and the second serves members-only
    // injection requests.
    super("com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils", "members/com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils", false, WorkoutUtils.class);
  }

  @Override
  public void attach(Linker linker) {
    workoutParserAdapter = (Binding<ILogWorkoutParser>) linker.requestBinding("com.ua.telrovik.logworkout.parser.ILogWorkoutParser", WorkoutUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(workoutParserAdapter);
  }

  @Override
  public WorkoutUtils get() {
    WorkoutUtils result = new WorkoutUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WorkoutUtils object) {
    object.workoutParser = workoutParserAdapter.get();
  }

}
