/*
 * Injects the event bus into a BaseHeaderSection through Dagger 1's binding API. attach asks the
 * linker for the EventBus binding and for DashboardHeaderSection's members binding, and
 * getDependencies reports both. injectMembers then sets the field and hands the same object to the
 * superclass binding. attach must run before injectMembers, because both bindings are null until
 * then.
 */
package com.ua.telrovik.dashboard.sections;

import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseHeaderSection$$InjectAdapter extends Binding implements MembersInjector {
  private Binding<EventBus> mEventBus;
  private Binding<DashboardHeaderSection> mBaseInjectSection;

  @Override public void injectMembers(Object o) {
    injectMembers((BaseHeaderSection) o);
  }

  public BaseHeaderSection$$InjectAdapter() {
    // A null provide key and a "members/" key mean this binding fills the fields of an object that
    // already exists; it never constructs one.
    super(null, "members/com.ua.telrovik.dashboard.sections.BaseHeaderSection", false, BaseHeaderSection.class);
  }

  @Override public void attach(Linker linker) {
    mEventBus = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseHeaderSection.class, getClass().getClassLoader());
    mBaseInjectSection = (Binding<DashboardHeaderSection>) linker.requestBinding("members/com.ua.telrovik.dashboard.sections.DashboardHeaderSection", BaseHeaderSection.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(mEventBus);
    injectMembersBindings.add(mBaseInjectSection);
  }

  public void injectMembers(BaseHeaderSection section) {
    section.mEventBus = mEventBus.get();
    mBaseInjectSection.injectMembers(section);
  }

}
