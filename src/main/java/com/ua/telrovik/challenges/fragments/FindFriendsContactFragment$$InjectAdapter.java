/*
 * Dagger binding for the contacts find-friends fragment. attach resolves bindings for its three
 * injected dependencies and for the base fragment's members, and getDependencies reports them to
 * the linker. get builds a fragment with the no-arg constructor and fills it through
 * injectMembers. attach must run before get or injectMembers, because both read the binding fields
 * it sets.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks;
import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.util.SharedPreferencesUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for com.ua.telrovik.challenges.fragments.FindFriendsContactFragment
 */
public final class FindFriendsContactFragment$$InjectAdapter extends Binding<FindFriendsContactFragment> implements Provider<FindFriendsContactFragment>, MembersInjector<FindFriendsContactFragment> {
  private Binding<ContactLoaderCallbacks> contactLoaderCallbacks;
  private Binding<SharedPreferencesUtils> preferences;
  private Binding<GetOnboardingSuggestedFriendsLoaderCallbacks> suggestedFriends;
  /**
   * Members-only binding for BaseFindFriendsFragment, used to run the base class's own field
   * injection after this class's fields are set.
   */
  private Binding<BaseFindFriendsFragment> parent;

  public FindFriendsContactFragment$$InjectAdapter() {
    // Registers both the provider key and the members key; false marks the binding as not a
    // singleton, so each get returns a new fragment.
    super("com.ua.telrovik.challenges.fragments.FindFriendsContactFragment", "members/com.ua.telrovik.challenges.fragments.FindFriendsContactFragment", false, FindFriendsContactFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    contactLoaderCallbacks = (Binding<ContactLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.ContactLoaderCallbacks", FindFriendsContactFragment.class, getClass().getClassLoader());
    preferences = (Binding<SharedPreferencesUtils>) linker.requestBinding("com.ua.telrovik.util.SharedPreferencesUtils", FindFriendsContactFragment.class, getClass().getClassLoader());
    suggestedFriends = (Binding<GetOnboardingSuggestedFriendsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFriendsLoaderCallbacks", FindFriendsContactFragment.class, getClass().getClassLoader());
    // The base class is requested by its members key and, unlike the plain keys above, with
    // mustHaveInjections false, so a superclass with no injected fields of its own still links.
    parent = (Binding<BaseFindFriendsFragment>) linker.requestBinding("members/com.ua.telrovik.challenges.fragments.BaseFindFriendsFragment", FindFriendsContactFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve dependency information for linking.
   */
  @Override public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> yourDependencies) {
    yourDependencies.add(contactLoaderCallbacks);
    yourDependencies.add(preferences);
    yourDependencies.add(suggestedFriends);
    yourDependencies.add(parent);
  }

  /**
   * Used internally to provide a singly value for this binding.
   */
  @Override public FindFriendsContactFragment get() {
    FindFriendsContactFragment result = new FindFriendsContactFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject fields corresponding to the
   * injection points requested at link time.
   */
  @Override public void injectMembers(FindFriendsContactFragment object) {
    object.contactLoaderCallbacks = contactLoaderCallbacks.get();
    // The binding named preferences fills mSharedPrefUtil and suggestedFriends fills
    // mGetOnboardingSuggestedFriendsLoaderCallbacks; the adapter's field names differ from the
    // target's.
    object.mSharedPrefUtil = preferences.get();
    object.mGetOnboardingSuggestedFriendsLoaderCallbacks = suggestedFriends.get();
    // Base-class members are injected last, after this class's own fields.
    parent.injectMembers(object);
  }

}
