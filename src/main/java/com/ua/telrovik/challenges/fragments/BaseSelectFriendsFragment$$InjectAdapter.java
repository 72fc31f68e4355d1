/*
 * Fills the @Inject fields of a BaseSelectFriendsFragment. attach resolves the EventBus binding
 * and BaseFragment's members binding, and getDependencies reports both for graph validation.
 * injectMembers sets mEventBus, then lets the BaseFragment binding fill the inherited fields.
 * attach must run first, since the other methods read the bindings it stores.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.otto.EventBus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseSelectFriendsFragment$$InjectAdapter extends Binding<BaseSelectFriendsFragment> implements MembersInjector<BaseSelectFriendsFragment> {
  private Binding<EventBus> eventBusAdapter;
  private Binding<BaseFragment> baseFragmentAdapter;

  public BaseSelectFriendsFragment$$InjectAdapter() {
    // The null provide key makes this a members-only binding: it injects into an existing fragment
    // and never creates one.
    super(null, "members/com.ua.telrovik.challenges.fragments.BaseSelectFriendsFragment", false, BaseSelectFriendsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseSelectFriendsFragment.class, getClass().getClassLoader());
    // Passing false for mustHaveInjections lets this resolve even when BaseFragment declares no
    // @Inject fields.
    baseFragmentAdapter = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", BaseSelectFriendsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBusAdapter);
    injectMembersBindings.add(baseFragmentAdapter);
  }

  @Override
  public void injectMembers(BaseSelectFriendsFragment object) {
    object.mEventBus = eventBusAdapter.get();
    baseFragmentAdapter.injectMembers(object);
  }

}
