/*
 * Creates GoogleFitSyncService instances for the graph and injects the preferences, the
 * GoogleFitManager and the event bus. It then fills the fields of BaseIntentService through a
 * members-only supertype binding. attach resolves the four bindings. get and newInstance construct
 * and inject a service, and injectMembers injects an existing one. Every injection goes through
 * injectFields, which needs attach to have run first, because the binding fields are null until
 * then.
 */
package com.ua.telrovik.sensor.services;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link GoogleFitSyncService}.
 */
public final class GoogleFitSyncService$$InjectAdapter extends Binding<GoogleFitSyncService> implements MembersInjector<GoogleFitSyncService>, Provider<GoogleFitSyncService> {
  private Binding<SharedPreferencesUtils> sharedPreferences;
  private Binding<GoogleFitManager> googleFitManager;
  private Binding<EventBus> eventBus;
  private Binding<BaseIntentService> supertype;

  public GoogleFitSyncService$$InjectAdapter() {
    // The false flag means the binding is not a singleton, so each request builds a new service.
    super("com.ua.telrovik.sensor.services.GoogleFitSyncService", "members/com.ua.telrovik.sensor.services.GoogleFitSyncService", false, GoogleFitSyncService.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", GoogleFitSyncService.class, getClass().getClassLoader());
    googleFitManager = (Binding<GoogleFitManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.GoogleFitManager", GoogleFitSyncService.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", GoogleFitSyncService.class, getClass().getClassLoader());
    // Only the superclass's field injection is requested. The false argument lets that binding
    // have no injections of its own, and the true argument marks it as a library binding.
    supertype = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", GoogleFitSyncService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public GoogleFitSyncService get() {
    return newInstance();
  }

  @Override
  public void injectMembers(GoogleFitSyncService object) {
    injectFields(object);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The service has no constructor dependencies, so all four bindings go into the members set
    // and getBindings stays empty.
    injectMembersBindings.add(sharedPreferences);
    injectMembersBindings.add(googleFitManager);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  public GoogleFitSyncService newInstance() {
    GoogleFitSyncService result = new GoogleFitSyncService();
    injectFields(result);
    return result;
  }

  public void injectFields(GoogleFitSyncService object) {
    object.sharedPreferences = sharedPreferences.get();
    object.googleFitManager = googleFitManager.get();
    object.eventBus = eventBus.get();
    supertype.injectMembers(object);
  }

}
