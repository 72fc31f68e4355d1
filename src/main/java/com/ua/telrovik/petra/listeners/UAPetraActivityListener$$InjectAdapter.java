/*
 * Dagger binding that builds UAPetraActivityListener and fills its application Context, EventBus
 * and Petra fields. The linker first calls attach to resolve the three bindings, and
 * getDependencies reports them for graph validation. Only after that can get or injectMembers run,
 * because both read the resolved bindings.
 */
package com.ua.telrovik.petra.listeners;

import android.content.Context;

import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.healthbox.device.integration.Petra;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UAPetraActivityListener$$InjectAdapter extends Binding<UAPetraActivityListener> implements Provider<UAPetraActivityListener>, MembersInjector<UAPetraActivityListener> {
  private Binding<Context> contextProvider;
  private Binding<EventBus> eventBusProvider;
  private Binding<Petra> petraProvider;

  public UAPetraActivityListener$$InjectAdapter() {
    // The false argument marks the binding as unscoped, so each get() returns a new listener. The
    // members key is used when an existing instance is injected.
    super("com.ua.telrovik.petra.listeners.UAPetraActivityListener", "members/com.ua.telrovik.petra.listeners.UAPetraActivityListener", false, UAPetraActivityListener.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ForApplication qualifier, so only the Context bound under that qualifier
    // matches.
    contextProvider = (Binding<Context>) linker.requestBinding("@com.ua.telrovik.config.qualifier.ForApplication()/android.content.Context", UAPetraActivityListener.class, getClass().getClassLoader());
    eventBusProvider = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", UAPetraActivityListener.class, getClass().getClassLoader());
    petraProvider = (Binding<Petra>) linker.requestBinding("com.ua.zenvenix.healthbox.device.integration.Petra", UAPetraActivityListener.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // All three go into injectBindings and none into getBindings, because the constructor takes no
    // arguments and every dependency arrives through fields.
    injectBindings.add(contextProvider);
    injectBindings.add(eventBusProvider);
    injectBindings.add(petraProvider);
  }

  @Override
  public UAPetraActivityListener get() {
    UAPetraActivityListener result = new UAPetraActivityListener();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UAPetraActivityListener object) {
    object.context = contextProvider.get();
    object.mEventBus = eventBusProvider.get();
    object.mPetra = petraProvider.get();
  }
}
