/*
 * Provides AndroidSensorService instances and fills their injected fields: the preferences, the
 * sensor manager, the event bus and the application-qualified Context. attach resolves those four
 * bindings plus a members-only binding for BaseIntentService. injectFields writes the service's
 * own fields first and then hands the object to the supertype binding, so fields declared on
 * BaseIntentService are filled as well. Instances made by newInstance and those passed to
 * injectMembers take the same injectFields path.
 */
package com.ua.telrovik.sensor.services;

import android.content.Context;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.managers.AndroidSensorManager;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects {@link AndroidSensorService}.
 */
public final class AndroidSensorService$$InjectAdapter extends Binding<AndroidSensorService> implements MembersInjector<AndroidSensorService>, Provider<AndroidSensorService> {
  private Binding<SharedPreferencesUtils> sharedPreferences;
  private Binding<AndroidSensorManager> manager;
  private Binding<EventBus> eventBus;
  private Binding<Context> context;
  private Binding<BaseIntentService> supertype;

  public AndroidSensorService$$InjectAdapter() {
    // The false flag means the binding is not a singleton, so each get yields a new service
    // instance.
    super("com.ua.telrovik.sensor.services.AndroidSensorService", "members/com.ua.telrovik.sensor.services.AndroidSensorService", false, AndroidSensorService.class);
  }

  @Override
  public void attach(Linker linker) {
    sharedPreferences = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", AndroidSensorService.class, getClass().getClassLoader());
    manager = (Binding<AndroidSensorManager>) linker.requestBinding("com.ua.telrovik.sensor.managers.AndroidSensorManager", AndroidSensorService.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", AndroidSensorService.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", AndroidSensorService.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the superclass. The false argument lets
    // that binding exist without injections of its own, and the true argument treats it as a
    // library binding.
    supertype = (Binding<BaseIntentService>) linker.requestBinding("members/com.ua.telrovik.config.BaseIntentService", AndroidSensorService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public AndroidSensorService get() {
    return newInstance();
  }

  @Override
  public void injectMembers(AndroidSensorService object) {
    injectFields(object);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sharedPreferences);
    injectMembersBindings.add(manager);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(context);
    // The supertype is listed alongside the field bindings, so the graph checks
    // BaseIntentService's injections as part of this service's injections.
    injectMembersBindings.add(supertype);
  }

  public AndroidSensorService newInstance() {
    AndroidSensorService result = new AndroidSensorService();
    injectFields(result);
    return result;
  }

  public void injectFields(AndroidSensorService object) {
    object.sharedPreferences = sharedPreferences.get();
    object.manager = manager.get();
    object.eventBus = eventBus.get();
    object.context = context.get();
    supertype.injectMembers(object);
  }

}
