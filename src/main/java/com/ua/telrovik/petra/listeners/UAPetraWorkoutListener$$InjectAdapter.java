/*
 * Dagger binding that constructs UAPetraWorkoutListener and injects its six dependency fields. The
 * linker calls attach to look up each binding by key, then getDependencies hands them to the graph
 * for validation. get and injectMembers use the bindings only afterwards; calling either before
 * attach would dereference null bindings.
 */
package com.ua.telrovik.petra.listeners;

import android.content.Context;

import com.ua.telrovik.notification.NotificationController;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.workout.WorkoutManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UAPetraWorkoutListener$$InjectAdapter extends Binding<UAPetraWorkoutListener> implements Provider<UAPetraWorkoutListener>, MembersInjector<UAPetraWorkoutListener> {
  private Binding<Context> contextProvider;
  private Binding<EventBus> eventBusProvider;
  private Binding<WorkoutManager> workoutManagerProvider;
  private Binding<ActivityStoryManager> activityStoryManagerProvider;
  private Binding<SharedPreferencesUtils> sharedPreferencesUtilsProvider;
  private Binding<NotificationController> notificationControllerProvider;

  public UAPetraWorkoutListener$$InjectAdapter() {
    // The provide key and the members key both name the listener. false keeps the binding
    // unscoped, so every get() yields a fresh instance.
    super("com.ua.telrovik.petra.listeners.UAPetraWorkoutListener", "members/com.ua.telrovik.petra.listeners.UAPetraWorkoutListener", false, UAPetraWorkoutListener.class);
  }

  @Override
  public void attach(Linker linker) {
    // Only this key has a qualifier prefix, and the other five are looked up by plain class name.
    // A Context bound without ForApplication would therefore not be picked here.
    contextProvider = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", UAPetraWorkoutListener.class, getClass().getClassLoader());
    eventBusProvider = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", UAPetraWorkoutListener.class, getClass().getClassLoader());
    workoutManagerProvider = (Binding<WorkoutManager>) linker.requestBinding("com.ua.zenvenix.workout.WorkoutManager", UAPetraWorkoutListener.class, getClass().getClassLoader());
    activityStoryManagerProvider = (Binding<ActivityStoryManager>) linker.requestBinding("com.ua.zenvenix.activitystory.ActivityStoryManager", UAPetraWorkoutListener.class, getClass().getClassLoader());
    sharedPreferencesUtilsProvider = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", UAPetraWorkoutListener.class, getClass().getClassLoader());
    notificationControllerProvider = (Binding<NotificationController>) linker.requestBinding("com.ua.telrovik.notification.NotificationController", UAPetraWorkoutListener.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // All six are field dependencies, so getBindings receives nothing.
    injectBindings.add(contextProvider);
    injectBindings.add(eventBusProvider);
    injectBindings.add(workoutManagerProvider);
    injectBindings.add(activityStoryManagerProvider);
    injectBindings.add(sharedPreferencesUtilsProvider);
    injectBindings.add(notificationControllerProvider);
  }

  @Override
  public UAPetraWorkoutListener get() {
    // The instance is built with the no-argument constructor and then filled by injectMembers.
    UAPetraWorkoutListener result = new UAPetraWorkoutListener();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UAPetraWorkoutListener object) {
    // The assignment order does not matter, because no field is read during injection and each
    // value comes from an already linked binding.
    object.context = contextProvider.get();
    object.eventBus = eventBusProvider.get();
    object.workoutManager = workoutManagerProvider.get();
    object.activityStoryManager = activityStoryManagerProvider.get();
    object.sharedPreferencesUtils = sharedPreferencesUtilsProvider.get();
    object.notificationController = notificationControllerProvider.get();
  }
}
