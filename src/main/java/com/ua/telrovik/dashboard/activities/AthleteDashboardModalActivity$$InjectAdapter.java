/*
 * Builds AthleteDashboardModalActivity instances for the Dagger object graph and fills their
 * injected fields. attach resolves the EventBus binding and the members binding of
 * PageDashboardModalActivity, and getDependencies reports both so the graph can link them. get and
 * injectMembers then set mEventBus before the parent class's fields are filled, and both need
 * attach to have run first.
 */
package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AthleteDashboardModalActivity$$InjectAdapter extends Binding<AthleteDashboardModalActivity>
    implements MembersInjector<AthleteDashboardModalActivity>, Provider<AthleteDashboardModalActivity> {
  private Binding<EventBus> eventBusAdapter;
  private Binding<PageDashboardModalActivity> parentAdapter;

  public AthleteDashboardModalActivity$$InjectAdapter() {
    // Not a singleton binding, so every get call builds a new activity with the no-argument
    // constructor.
    super("com.ua.telrovik.dashboard.activities.AthleteDashboardModalActivity",
            "members/com.ua.telrovik.dashboard.activities.AthleteDashboardModalActivity", false,
            AthleteDashboardModalActivity.class);
  }

  @Override public void attach(Linker linker) {
    eventBusAdapter =
            (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", AthleteDashboardModalActivity.class, getClass().getClassLoader());
    // Requested by its members key, so it fills the parent class's injected fields on this same
    // object instead of creating a parent instance.
    parentAdapter =
        (Binding<PageDashboardModalActivity>) linker.requestBinding("members/com.ua.telrovik.dashboard.activities.PageDashboardModalActivity",
            AthleteDashboardModalActivity.class,
            getClass().getClassLoader(),
            false,
            true);
  }

  /**
   * Both bindings go only into the members-injection set, since nothing is passed through the
   * constructor.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBusAdapter);
    injectMembersBindings.add(parentAdapter);
  }

  @Override public AthleteDashboardModalActivity get() {
    AthleteDashboardModalActivity result = new AthleteDashboardModalActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AthleteDashboardModalActivity object) {
    object.mEventBus = eventBusAdapter.get();
    parentAdapter.injectMembers(object);
  }
}
