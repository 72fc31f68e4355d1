/*
 * Builds ChallengesCompleteFragment instances for the Dagger graph and fills their injected
 * fields. attach must run first. get then calls the no-argument constructor and passes the result
 * to injectMembers, which sets the loader callbacks and then lets the BaseChallengesFragment
 * members binding fill the inherited fields.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.challenges.loaders.ChallengeLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChallengesCompleteFragment$$InjectAdapter extends Binding<ChallengesCompleteFragment> implements Provider<ChallengesCompleteFragment>, MembersInjector<ChallengesCompleteFragment> {
  private Binding<ChallengeLoaderCallbacks> loaderCallbacksBinding;
  private Binding<BaseChallengesFragment> baseFragmentBinding;

  public ChallengesCompleteFragment$$InjectAdapter() {
    super("com.ua.telrovik.challenges.fragments.ChallengesCompleteFragment", "members/com.ua.telrovik.challenges.fragments.ChallengesCompleteFragment", false, ChallengesCompleteFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    loaderCallbacksBinding = (Binding<ChallengeLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.ChallengeLoaderCallbacks", ChallengesCompleteFragment.class, getClass().getClassLoader());
    // This binding is requested by its members/ key, so only the base class's field injection is
    // reused and nothing here constructs a BaseChallengesFragment.
    baseFragmentBinding = (Binding<BaseChallengesFragment>) linker.requestBinding("members/com.ua.telrovik.challenges.fragments.BaseChallengesFragment", ChallengesCompleteFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because construction takes no injected arguments.
    injectMembersBindings.add(loaderCallbacksBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  @Override
  public ChallengesCompleteFragment get() {
    ChallengesCompleteFragment result = new ChallengesCompleteFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChallengesCompleteFragment object) {
    // Both bindings stay null until attach runs, so an earlier call throws NullPointerException.
    object.mChallengeCompletedLoaderCallbacks = loaderCallbacksBinding.get();
    baseFragmentBinding.injectMembers(object);
  }
}
