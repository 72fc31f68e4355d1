/*
 * Connects the email contacts fragment to Dagger. attach looks up the contact loader callbacks,
 * the suggested-friends loader callbacks and the members injector of
 * BaseOnboardingContactsFragment. getDependencies lists all three as members-injection
 * dependencies, and get builds a fragment with the no-arg constructor and injects it. attach must
 * come first, because the binding fields are null until it runs.
 */
package com.ua.telrovik.onboarding.fragments;

import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injects members of {@link com.ua.telrovik.onboarding.fragments.OnboardingEmailContactsFragment}.
 */
public final class OnboardingEmailContactsFragment$$InjectAdapter extends Binding<OnboardingEmailContactsFragment>
    implements MembersInjector<OnboardingEmailContactsFragment>, Provider<OnboardingEmailContactsFragment> {
  /**
   * Each field holds the binding for one injected member; the last one covers the superclass
   * fields.
   */
  private Binding<ContactLoaderCallbacks> contactLoaderCallbacksProvider;
  private Binding<GetOnboardingSuggestedFriendsLoaderCallbacks> suggestedFriendsLoaderCallbacksProvider;
  private Binding<BaseOnboardingContactsFragment> baseFragmentMembers;

  public OnboardingEmailContactsFragment$$InjectAdapter() {
    // The false flag means each get call returns a new fragment instead of a shared one.
    super("com.ua.telrovik.onboarding.fragments.OnboardingEmailContactsFragment",
        "members/com.ua.telrovik.onboarding.fragments.OnboardingEmailContactsFragment", false,
        OnboardingEmailContactsFragment.class);
  }

  /**
   * {@inheritDoc}
   */
  @SuppressWarnings("unchecked")
  @Override  public void attach(Linker linker) {
    contactLoaderCallbacksProvider = (Binding<ContactLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks", OnboardingEmailContactsFragment.class, getClass().getClassLoader());
    suggestedFriendsLoaderCallbacksProvider = (Binding<GetOnboardingSuggestedFriendsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoaderCallbacks", OnboardingEmailContactsFragment.class, getClass().getClassLoader());
    // The false, true pair asks for the superclass members binding without requiring it to declare
    // injections, and marks it as a library binding.
    baseFragmentMembers = (Binding<BaseOnboardingContactsFragment>) linker.requestBinding("members/com.ua.telrovik.onboarding.fragments.BaseOnboardingContactsFragment", OnboardingEmailContactsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contactLoaderCallbacksProvider);
    injectMembersBindings.add(suggestedFriendsLoaderCallbacksProvider);
    injectMembersBindings.add(baseFragmentMembers);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public OnboardingEmailContactsFragment get() {
    // The constructor already fills contactsByEmail and pendingContactBatches, so injection only
    // adds the two loader callbacks.
    OnboardingEmailContactsFragment result = new OnboardingEmailContactsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void injectMembers(OnboardingEmailContactsFragment object) {
    object.mContactLoaderCallbacks = contactLoaderCallbacksProvider.get();
    object.mGetOnboardingSuggestedFriendsLoaderCallbacks = suggestedFriendsLoaderCallbacksProvider.get();
    // Own fields are set first, then the superclass ones.
    baseFragmentMembers.injectMembers(object);
  }
}
