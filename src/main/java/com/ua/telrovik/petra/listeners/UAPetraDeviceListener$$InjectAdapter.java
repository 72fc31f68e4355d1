/*
 * Dagger binding that creates UAPetraDeviceListener and sets its application Context and EventBus
 * fields. attach resolves both bindings through the linker and must run before get or
 * injectMembers, which call get() on them. getDependencies reports both bindings as
 * field-injection dependencies.
 */
package com.ua.telrovik.petra.listeners;

import android.content.Context;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UAPetraDeviceListener$$InjectAdapter extends Binding<UAPetraDeviceListener> implements Provider<UAPetraDeviceListener>, MembersInjector<UAPetraDeviceListener> {
  private Binding<Context> contextProvider;
  private Binding<EventBus> eventBusProvider;

  public UAPetraDeviceListener$$InjectAdapter() {
    super("com.ua.telrovik.petra.listeners.UAPetraDeviceListener", "members/com.ua.telrovik.petra.listeners.UAPetraDeviceListener", false, UAPetraDeviceListener.class);
  }

  @Override
  public void attach(Linker linker) {
    // This is a qualified key, so it resolves only to the Context provided under ForApplication.
    contextProvider = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", UAPetraDeviceListener.class, getClass().getClassLoader());
    eventBusProvider = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", UAPetraDeviceListener.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // getBindings stays empty because construction needs no injected arguments.
    injectBindings.add(contextProvider);
    injectBindings.add(eventBusProvider);
  }

  @Override
  public UAPetraDeviceListener get() {
    // The instance is created with the no-argument constructor and then filled by injectMembers.
    UAPetraDeviceListener result = new UAPetraDeviceListener();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UAPetraDeviceListener object) {
    object.context = contextProvider.get();
    object.mEventBus = eventBusProvider.get();
  }
}
