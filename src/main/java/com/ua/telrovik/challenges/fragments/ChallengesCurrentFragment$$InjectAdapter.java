/*
 * Lets the Dagger graph create and inject ChallengesCurrentFragment. The constructor registers the
 * provide key and the members/ key. attach resolves one binding for the ChallengeLoaderCallbacks
 * field and one for the base fragment's members. injectMembers uses them in that order: the
 * subclass field first, then everything BaseChallengesFragment declares.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.challenges.loaders.ChallengeLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChallengesCurrentFragment$$InjectAdapter extends Binding<ChallengesCurrentFragment> implements Provider<ChallengesCurrentFragment>, MembersInjector<ChallengesCurrentFragment> {
  private Binding<ChallengeLoaderCallbacks> loaderCallbacksBinding;
  private Binding<BaseChallengesFragment> baseFragmentBinding;

  public ChallengesCurrentFragment$$InjectAdapter() {
    // get() below constructs a fresh fragment on each call rather than returning a shared one.
    super("com.ua.telrovik.challenges.fragments.ChallengesCurrentFragment", "members/com.ua.telrovik.challenges.fragments.ChallengesCurrentFragment", false, ChallengesCurrentFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    loaderCallbacksBinding = (Binding<ChallengeLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.ChallengeLoaderCallbacks", ChallengesCurrentFragment.class, getClass().getClassLoader());
    baseFragmentBinding = (Binding<BaseChallengesFragment>) linker.requestBinding("members/com.ua.telrovik.challenges.fragments.BaseChallengesFragment", ChallengesCurrentFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member dependencies only; the fragment is built with its no-argument constructor,
    // so getBindings is left untouched.
    injectMembersBindings.add(loaderCallbacksBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public ChallengesCurrentFragment get() {
    ChallengesCurrentFragment result = new ChallengesCurrentFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChallengesCurrentFragment object) {
    // attach must have run first; before that loaderCallbacksBinding is null.
    object.mChallengeCurrentLoaderCallbacks = loaderCallbacksBinding.get();
    baseFragmentBinding.injectMembers(object);
  }
}
