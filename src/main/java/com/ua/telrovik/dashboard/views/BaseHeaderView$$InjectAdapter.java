/*
 * Injects the eventBus field of BaseHeaderView through Dagger. attach asks the linker for the
 * EventBus binding, getDependencies reports it as a member-injection dependency, and injectMembers
 * copies its instance into the field. attach must run before injectMembers, or the binding is
 * still null.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

public final class BaseHeaderView$$InjectAdapter extends Binding<BaseHeaderView> implements MembersInjector<BaseHeaderView> {
  private Binding<EventBus> eventBus;

  public BaseHeaderView$$InjectAdapter() {
    // The "members/" key marks a members-only binding with no provider key; false means it is not
    // a singleton.
    super(null, "members/com.ua.telrovik.dashboard.views.BaseHeaderView", false, BaseHeaderView.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseHeaderView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
  }

  @Override public void injectMembers(BaseHeaderView object) {
    object.eventBus = eventBus.get();
  }

}
