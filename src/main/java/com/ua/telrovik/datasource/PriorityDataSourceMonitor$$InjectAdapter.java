package com.ua.telrovik.datasource;

import android.content.Context;

import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.managers.AndroidSensorManager;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<PriorityDataSourceMonitor>}
 * implementation which satisfies JIT bindings to
 * instances of type {@code PriorityDataSourceMonitor}.
 */
public final class PriorityDataSourceMonitor$$InjectAdapter extends Binding<PriorityDataSourceMonitor> implements Provider<PriorityDataSourceMonitor>, MembersInjector<PriorityDataSourceMonitor> {
  /* members to be injected */
  private Binding<Context> context;
  private Binding<Ua> uaSdk;
  private Binding<SharedPreferencesUtils> prefs;
  private Binding<SHealthConnectManager> sHealthConnectManager;
  private Binding<AndroidSensorManager> androidSensorManager;
  private Binding<ActigraphyCacheManager> actigraphyCacheManager;
  private Binding<EventBus> eventBus;

  /**
   * Creates a new {@code PriorityDataSourceMonitor$$InjectAdapter}
   */
  public PriorityDataSourceMonitor$$InjectAdapter() {
    // A provide key with singleton set to true matches @Singleton, so the graph hands out one
    // shared instance through get().
    super("com.ua.telrovik.datasource.PriorityDataSourceMonitor", "members/com.ua.telrovik.datasource.PriorityDataSourceMonitor", true, PriorityDataSourceMonitor.class);
  }

  /**
   * Attaches the bindings required by a {@code PriorityDataSourceMonitor}
   * instance during JIT binding.
   *
   * @param linker used to create other JIT bindings as required.
   */
  @Override public void attach(Linker linker) {
    // The context key must match the @ForApplication qualifier on the field; the other keys are
    // plain class names.
    this.context = (Binding<Context>) linker.requestBinding(
        "@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", PriorityDataSourceMonitor.class, getClass().getClassLoader());
    this.uaSdk = (Binding<Ua>) linker.requestBinding(
        "com.ua.zenvenix.internal.Ua", PriorityDataSourceMonitor.class, getClass().getClassLoader());
    this.prefs = (Binding<SharedPreferencesUtils>) linker.requestBinding(
        "com.ua.telrovik.util.SharedPreferencesUtils", PriorityDataSourceMonitor.class, getClass().getClassLoader());
    this.sHealthConnectManager = (Binding<SHealthConnectManager>) linker.requestBinding(
        "com.ua.telrovik.sensor.managers.SHealthConnectManager", PriorityDataSourceMonitor.class, getClass().getClassLoader());
    this.androidSensorManager = (Binding<AndroidSensorManager>) linker.requestBinding(
        "com.ua.telrovik.sensor.managers.AndroidSensorManager", PriorityDataSourceMonitor.class, getClass().getClassLoader());
    this.actigraphyCacheManager = (Binding<ActigraphyCacheManager>) linker.requestBinding(
        "com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager", PriorityDataSourceMonitor.class, getClass().getClassLoader());
    this.eventBus = (Binding<EventBus>) linker.requestBinding(
        "com.ua.telrovik.otto.EventBus", PriorityDataSourceMonitor.class, getClass().getClassLoader());
  }

  /**
   * Provides argument bindings to Dagger's object graph traverser.
   *
   * @param getBindings the collection for required bindings.
   * @param injectMembersBindings the collection for bindings members
   *        of this type are injected with.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because construction uses the no-argument constructor; every
    // dependency is a field injection.
    injectMembersBindings.add(context);
    injectMembersBindings.add(uaSdk);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(sHealthConnectManager);
    injectMembersBindings.add(androidSensorManager);
    injectMembersBindings.add(actigraphyCacheManager);
    injectMembersBindings.add(eventBus);
  }

  /**
   * Returns a fully injected instance.
   *
   * @return a fully injected instance.
   */
  @Override public PriorityDataSourceMonitor get() {
    // The constructor already injects itself through the application graph; injectMembers then
    // assigns every field again from this adapter's bindings.
    PriorityDataSourceMonitor result = new PriorityDataSourceMonitor();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields of {@code object}.
   *
   * @param object the object in which to inject dependencies.
   */
  @Override public void injectMembers(PriorityDataSourceMonitor object) {
    // No supertype binding: the monitor extends no class with injectable members.
    object.context = context.get();
    object.uaSdk = uaSdk.get();
    object.prefs = prefs.get();
    object.sHealthConnectManager = sHealthConnectManager.get();
    object.androidSensorManager = androidSensorManager.get();
    object.actigraphyCacheManager = actigraphyCacheManager.get();
    object.eventBus = eventBus.get();
  }
}
