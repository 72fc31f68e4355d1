/*
 * Dagger members-injection binding that supplies FeedNagView's EventBus field. The linker calls
 * attach, which resolves the EventBus binding by its key string, and getDependencies reports that
 * binding so it gets linked as well. injectMembers then copies the bound instance into the view's
 * package-visible mEventBus, so attach must run before any injection.
 */
package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FeedNagView$$InjectAdapter extends Binding
    implements MembersInjector {
  private Binding<EventBus> eventBusBinding;

  public FeedNagView$$InjectAdapter() {
    super(null, "members/com.ua.telrovik.dashboard.views.FeedNagView", false,
        com.ua.telrovik.dashboard.views.FeedNagView.class);
  }

  @Override public void attach(Linker linker) {
    eventBusBinding = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", com.ua.telrovik.dashboard.views.FeedNagView.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set injectMembersBindings, Set injectMembersBindings2) {
    injectMembersBindings2.add(eventBusBinding);
  }

  @Override public void injectMembers(Object object) {
    injectMembers((com.ua.telrovik.dashboard.views.FeedNagView) object);
  }

  public void injectMembers(com.ua.telrovik.dashboard.views.FeedNagView object) {
    object.mEventBus = eventBusBinding.get();
  }
}
