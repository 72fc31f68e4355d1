/*
 * Creates SHealthSyncJobService for the graph and fills its sync manager, connect manager and
 * event bus. It then fills the members of GcmTaskService through a supertype binding. attach
 * resolves the four bindings and injectFields writes them, with the service's own fields first and
 * the superclass last. get goes through newInstance and then injectFields, and injectMembers calls
 * injectFields directly, so attach must have run before either of them.
 */
package com.ua.telrovik.sensor.services;

import com.google.android.gms.gcm.GcmTaskService;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.sensor.managers.SHealthSyncManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link SHealthSyncJobService}.
 */
public final class SHealthSyncJobService$$InjectAdapter extends Binding<SHealthSyncJobService> implements MembersInjector<SHealthSyncJobService>, Provider<SHealthSyncJobService> {
  private Binding<SHealthSyncManager> sHealthSyncManager;
  private Binding<SHealthConnectManager> sHealthConnectManager;
  private Binding<EventBus> eventBus;
  private Binding<GcmTaskService> supertype;

  public SHealthSyncJobService$$InjectAdapter() {
    // The true flag marks the binding as a singleton, in line with the class's Singleton
    // annotation, so get hands out one shared instance per graph.
    super("com.ua.telrovik.sensor.services.SHealthSyncJobService", "members/com.ua.telrovik.sensor.services.SHealthSyncJobService", true, SHealthSyncJobService.class);
  }

  @Override
  public void attach(Linker linker) {
    sHealthSyncManager = (Binding<SHealthSyncManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthSyncManager", SHealthSyncJobService.class, getClass().getClassLoader());
    sHealthConnectManager = (Binding<SHealthConnectManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.SHealthConnectManager", SHealthSyncJobService.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SHealthSyncJobService.class, getClass().getClassLoader());
    // The members/ key requests only field injection for GcmTaskService. The false argument lets
    // that binding carry no injections, and the true argument marks it as a library binding.
    supertype = (Binding<GcmTaskService>) linker.requestBinding("members/com.google.android.gms.gcm.GcmTaskService", SHealthSyncJobService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public SHealthSyncJobService get() {
    return newInstance();
  }

  @Override
  public void injectMembers(SHealthSyncJobService object) {
    injectFields(object);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are members-injection dependencies, because the service is built with its
    // no-argument constructor and getBindings gets nothing.
    injectMembersBindings.add(sHealthSyncManager);
    injectMembersBindings.add(sHealthConnectManager);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  public SHealthSyncJobService newInstance() {
    SHealthSyncJobService result = new SHealthSyncJobService();
    injectFields(result);
    return result;
  }

  public void injectFields(SHealthSyncJobService object) {
    object.sHealthSyncManager = sHealthSyncManager.get();
    object.sHealthConnectManager = sHealthConnectManager.get();
    object.eventBus = eventBus.get();
    supertype.injectMembers(object);
  }

}
