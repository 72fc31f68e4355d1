/*
 * Builds AcceptChallengeInviteActivity objects for the Dagger 1 graph and injects their fields,
 * including the inherited ones. attach requests the Ua and ChallengeUserImagesLoaderCallbacks
 * bindings by class key, plus a members-only binding for UnstartedChallengeActivity.
 * getDependencies lists all three as members-injection dependencies. injectMembers sets the two
 * fields this class declares and then has the superclass binding inject the fields declared on
 * UnstartedChallengeActivity, so attach must run before any injection.
 */
package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks;
import com.ua.zenvenix.internal.Ua;

import dagger.MembersInjector;
import dagger.internal.Linker;
import dagger.internal.Binding;

import java.util.Set;

import javax.inject.Provider;

public final class AcceptChallengeInviteActivity$$InjectAdapter extends Binding<AcceptChallengeInviteActivity> implements Provider<AcceptChallengeInviteActivity>, MembersInjector<AcceptChallengeInviteActivity> {
  private Binding<Ua> uaSdkAdapter;
  private Binding<ChallengeUserImagesLoaderCallbacks> userImagesCallbacksAdapter;
  private Binding<UnstartedChallengeActivity> unstartedActivityAdapter;

  public AcceptChallengeInviteActivity$$InjectAdapter() {
    // The false flag means this binding is not a singleton.
    super("com.ua.telrovik.challenges.activites.AcceptChallengeInviteActivity", "members/com.ua.telrovik.challenges.activites.AcceptChallengeInviteActivity", false, AcceptChallengeInviteActivity.class);
  }

  @Override public void attach(Linker linker) {
    uaSdkAdapter = (Binding<Ua>) linker.requestBinding("com.ua.zenvenix.internal.Ua", AcceptChallengeInviteActivity.class, getClass().getClassLoader());
    userImagesCallbacksAdapter = (Binding<ChallengeUserImagesLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.challenges.loaders.ChallengeUserImagesLoaderCallbacks", AcceptChallengeInviteActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, not for a provider of
    // it.
    unstartedActivityAdapter = (Binding<UnstartedChallengeActivity>) linker.requestBinding("members/com.ua.telrovik.challenges.activites.UnstartedChallengeActivity", AcceptChallengeInviteActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(uaSdkAdapter);
    injectMembersBindings.add(userImagesCallbacksAdapter);
    injectMembersBindings.add(unstartedActivityAdapter);
  }

  @Override public AcceptChallengeInviteActivity get() {
    AcceptChallengeInviteActivity result = new AcceptChallengeInviteActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AcceptChallengeInviteActivity object) {
    object.mUaSdk = uaSdkAdapter.get();
    object.mUserImagesLoaderCallbacks = userImagesCallbacksAdapter.get();
    // The superclass binding fills the inherited fields on this same object, after this class's
    // own two fields are set.
    unstartedActivityAdapter.injectMembers(object);
  }
}
