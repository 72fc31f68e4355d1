/*
 * Supplies DrawerFragment instances to the Dagger object graph and fills their injected fields.
 * attach must run first: it asks the Linker for the EventBus binding and for the BaseFragment
 * members binding, and getDependencies then reports both as members-injection dependencies. get
 * builds a fragment with the no-argument constructor and passes it through injectMembers, which
 * sets mEventBus and then lets the BaseFragment binding inject the inherited fields.
 */
package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DrawerFragment$$InjectAdapter extends Binding<DrawerFragment> implements MembersInjector<DrawerFragment>, Provider<DrawerFragment> {
  private Binding<EventBus> eventBusAdapter;
  private Binding<BaseFragment> baseFragmentAdapter;

  public DrawerFragment$$InjectAdapter() {
    // The first key lets the graph provide a new fragment; the members/ key is used when only the
    // fields of an existing instance are injected.
    super("com.ua.telrovik.dashboard.fragments.DrawerFragment", "members/com.ua.telrovik.dashboard.fragments.DrawerFragment", false, DrawerFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", DrawerFragment.class, getClass().getClassLoader());
    baseFragmentAdapter = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", DrawerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBusAdapter);
    injectMembersBindings.add(baseFragmentAdapter);
  }

  @Override
  public DrawerFragment get() {
    DrawerFragment result = new DrawerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DrawerFragment object) {
    object.mEventBus = eventBusAdapter.get();
    baseFragmentAdapter.injectMembers(object);
  }
}
