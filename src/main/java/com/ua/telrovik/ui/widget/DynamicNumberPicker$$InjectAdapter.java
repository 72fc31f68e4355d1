/*
 * Members-injection binding for DynamicNumberPicker. attach asks the linker for the EventBus
 * binding by its key, and getDependencies reports it as a members dependency. injectMembers then
 * writes the bus instance into the picker's package-visible eventBus field. attach must run before
 * injectMembers, because eventBusAdapter is null until then.
 */
package com.ua.telrovik.ui.widget;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DynamicNumberPicker$$InjectAdapter extends Binding<DynamicNumberPicker> implements MembersInjector<DynamicNumberPicker> {
  private Binding<EventBus> eventBusAdapter;

  @Override
  public void injectMembers(DynamicNumberPicker object) {
    object.eventBus = eventBusAdapter.get();
  }

  public DynamicNumberPicker$$InjectAdapter() {
    // The key names this as a members-only binding, and false marks it as not a singleton.
    super(null, "members/com.ua.telrovik.ui.widget.DynamicNumberPicker", false, DynamicNumberPicker.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", DynamicNumberPicker.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBusAdapter);
  }
}
