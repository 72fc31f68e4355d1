/*
 * Dagger binding that both constructs SHealthConnectManager and injects its four fields. attach
 * resolves the application Context, event bus, preferences helper and sync scheduler, and
 * getDependencies reports them. get calls the no-argument constructor first and only then runs
 * injectMembers.
 */
package com.ua.telrovik.sensor.managers;

import android.content.Context;

import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.schedulers.SHealthSyncJobScheduler;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SHealthConnectManager$$InjectAdapter extends Binding<SHealthConnectManager> implements MembersInjector<SHealthConnectManager>, Provider<SHealthConnectManager> {
  private Binding<Context> contextBinding;
  private Binding<EventBus> eventBusBinding;
  private Binding<SharedPreferencesUtils> preferencesBinding;
  private Binding<SHealthSyncJobScheduler> schedulerBinding;

  public SHealthConnectManager$$InjectAdapter() {
    // Registers both a provider key and a members key, so the class can be requested directly or
    // only have its fields filled.
    super("com.ua.telrovik.sensor.managers.SHealthConnectManager", "members/com.ua.telrovik.sensor.managers.SHealthConnectManager", true, SHealthConnectManager.class);
  }

  @Override
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", SHealthConnectManager.class, getClass().getClassLoader());
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", SHealthConnectManager.class, getClass().getClassLoader());
    preferencesBinding = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", SHealthConnectManager.class, getClass().getClassLoader());
    schedulerBinding = (Binding<SHealthSyncJobScheduler>) linker.requestBinding("com.ua.telrovik.sensor.schedulers.SHealthSyncJobScheduler", SHealthConnectManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(eventBusBinding);
    injectMembersBindings.add(preferencesBinding);
    injectMembersBindings.add(schedulerBinding);
  }

  @Override
  public SHealthConnectManager get() {
    // The constructor calls BaseApplication.inject(this) and reads sharedPreferencesUtils itself.
    // The assignments in injectMembers happen only after it returns, so the constructor cannot
    // rely on them.
    SHealthConnectManager result = new SHealthConnectManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SHealthConnectManager object) {
    // The four fields are package-private in SHealthConnectManager, which lets this same-package
    // adapter assign them directly.
    object.context = contextBinding.get();
    object.eventBus = eventBusBinding.get();
    object.sharedPreferencesUtils = preferencesBinding.get();
    object.sHealthSyncJobScheduler = schedulerBinding.get();
  }

}
