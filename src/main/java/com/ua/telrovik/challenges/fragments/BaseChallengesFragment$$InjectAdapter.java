/*
 * Fills the @Inject fields of a BaseChallengesFragment. attach resolves bindings for EventBus,
 * UserManager and the BaseFragment members binding, and getDependencies lists all three as members
 * dependencies for graph validation. injectMembers assigns mEventBus and mUserManager, then
 * delegates to the BaseFragment binding for the inherited fields. attach has to be called before
 * the other two methods, because they read the bindings it stores.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.otto.EventBus;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseChallengesFragment$$InjectAdapter extends Binding<BaseChallengesFragment> implements MembersInjector<BaseChallengesFragment> {
  private Binding<EventBus> eventBusAdapter;
  private Binding<UserManager> userManagerAdapter;
  private Binding<BaseFragment> baseFragmentAdapter;

  public BaseChallengesFragment$$InjectAdapter() {
    // A null provide key makes this a members-only binding: it injects into an existing fragment
    // and cannot create one, and false marks it as not a singleton.
    super(null, "members/com.ua.telrovik.challenges.fragments.BaseChallengesFragment", false, BaseChallengesFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    eventBusAdapter = (Binding<EventBus>) linker.requestBinding("com.ua.telrovik.otto.EventBus", BaseChallengesFragment.class, getClass().getClassLoader());
    userManagerAdapter = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", BaseChallengesFragment.class, getClass().getClassLoader());
    // Passing false for mustHaveInjections lets the supertype binding resolve even when
    // BaseFragment declares no @Inject fields.
    baseFragmentAdapter = (Binding<BaseFragment>) linker.requestBinding("members/com.ua.telrovik.config.BaseFragment", BaseChallengesFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBusAdapter);
    injectMembersBindings.add(userManagerAdapter);
    injectMembersBindings.add(baseFragmentAdapter);
  }

  @Override
  public void injectMembers(BaseChallengesFragment object) {
    object.mEventBus = eventBusAdapter.get();
    object.mUserManager = userManagerAdapter.get();
    // The fragment's own two fields are assigned first, and then the supertype binding fills
    // whatever BaseFragment declares.
    baseFragmentAdapter.injectMembers(object);
  }

}
