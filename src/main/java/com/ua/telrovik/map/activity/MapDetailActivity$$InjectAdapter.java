/*
 * Supplies MapDetailActivity instances to the dependency graph and fills their injected fields.
 * attach looks up one binding per field by type key, plus the superclass's members binding.
 * getDependencies reports all of them as member-injection dependencies. injectMembers reads a
 * value from each field binding and then lets the superclass binding inject its own members, while
 * get builds a new activity with the no-argument constructor and injects it. attach must run
 * before get or injectMembers, since until then every binding field is null.
 */
package com.ua.telrovik.map.activity;

import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils;
import com.ua.telrovik.map.controller.MapController;
import com.ua.zenvenix.heartrate.HeartRateZonesManager;
import com.ua.zenvenix.workout.WorkoutManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MapDetailActivity$$InjectAdapter extends Binding<MapDetailActivity> implements MembersInjector<MapDetailActivity>, Provider<MapDetailActivity> {
  private Binding<MapController> mapController;
  private Binding<WorkoutManager> workoutManager;
  private Binding<HeartRateZonesManager> heartRateZonesManager;
  private Binding<WorkoutUtils> workoutUtils;
  private Binding<BaseAppCompatActivity> supertype;

  public MapDetailActivity$$InjectAdapter() {
    // The first key provides the type and the second injects members only; false marks the binding
    // as not a singleton.
    super("com.ua.telrovik.map.activity.MapDetailActivity", "members/com.ua.telrovik.map.activity.MapDetailActivity", false, MapDetailActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mapController = (Binding<MapController>) linker.requestBinding("com.ua.telrovik.map.controller.MapController", MapDetailActivity.class, getClass().getClassLoader());
    workoutManager = (Binding<WorkoutManager>) linker.requestBinding("com.ua.zenvenix.workout.WorkoutManager", MapDetailActivity.class, getClass().getClassLoader());
    heartRateZonesManager = (Binding<HeartRateZonesManager>) linker.requestBinding("com.ua.zenvenix.heartrate.HeartRateZonesManager", MapDetailActivity.class, getClass().getClassLoader());
    workoutUtils = (Binding<WorkoutUtils>) linker.requestBinding("com.ua.telrovik.graph.Actigraphy.util.WorkoutUtils", MapDetailActivity.class, getClass().getClassLoader());
    // Requests the superclass's members-only key. Unlike the other requests, it passes two extra
    // flags, the first of which lets the superclass binding exist without injected fields of its
    // own.
    supertype = (Binding<BaseAppCompatActivity>) linker.requestBinding("members/com.ua.telrovik.config.BaseAppCompatActivity", MapDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mapController);
    injectMembersBindings.add(workoutManager);
    injectMembersBindings.add(heartRateZonesManager);
    injectMembersBindings.add(workoutUtils);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MapDetailActivity get() {
    MapDetailActivity result = new MapDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MapDetailActivity object) {
    object.mapController = mapController.get();
    object.workoutManager = workoutManager.get();
    object.heartRateZonesManager = heartRateZonesManager.get();
    object.workoutUtils = workoutUtils.get();
    // The superclass's members are injected after this class's four fields.
    supertype.injectMembers(object);
  }

}
