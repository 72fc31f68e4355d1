/*
 * Creates ChallengesInvitedFragment for the Dagger graph and injects its members. It differs from
 * the completed and current adapters only in resolving ChallengeInviteLoaderCallbacks for the
 * mChallengeLoaderCallbacks field. The BaseChallengesFragment members binding is still applied
 * after that field is set.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChallengesInvitedFragment$$InjectAdapter extends Binding<ChallengesInvitedFragment> implements Provider<ChallengesInvitedFragment>, MembersInjector<ChallengesInvitedFragment> {
  private Binding<ChallengeInviteLoaderCallbacks> loaderCallbacksBinding;
  private Binding<BaseChallengesFragment> baseFragmentBinding;

  public ChallengesInvitedFragment$$InjectAdapter() {
    super("com.ua.telrovik.challenges.fragments.ChallengesInvitedFragment", "members/com.ua.telrovik.challenges.fragments.ChallengesInvitedFragment", false, ChallengesInvitedFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    loaderCallbacksBinding = (Binding<ChallengeInviteLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.ChallengeInviteLoaderCallbacks", ChallengesInvitedFragment.class, getClass().getClassLoader());
    // The members/ key reuses the base class's field injection for the inherited fields of this
    // subclass.
    baseFragmentBinding = (Binding<BaseChallengesFragment>) linker.requestBinding("members/com.ua.telrovik.challenges.fragments.BaseChallengesFragment", ChallengesInvitedFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(loaderCallbacksBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public ChallengesInvitedFragment get() {
    // injectMembers is public through MembersInjector, so a fragment built elsewhere can be
    // injected without going through get().
    ChallengesInvitedFragment result = new ChallengesInvitedFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChallengesInvitedFragment object) {
    // attach must have run first, otherwise both bindings are null.
    object.mChallengeLoaderCallbacks = loaderCallbacksBinding.get();
    baseFragmentBinding.injectMembers(object);
  }
}
