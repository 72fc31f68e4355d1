/*
 * Supplies the dependency graph with new fragments and fills the injected fields of existing ones.
 * attach resolves four bindings through the Linker by key, and getDependencies reports all four as
 * member-injection dependencies. get builds a fragment with its no-argument constructor and then
 * passes it to injectMembers. attach must run before get or injectMembers, because both read the
 * binding fields that attach sets.
 */
package com.ua.telrovik.onboarding.fragments;

import dagger.internal.Linker;

import java.util.Set;

/**
 * Creates {@link OnboardingFacebookFriendsFragment} instances and injects their fields.
 */
public final class OnboardingFacebookFriendsFragment$$InjectAdapter extends dagger.internal.Binding<OnboardingFacebookFriendsFragment> implements dagger.MembersInjector<OnboardingFacebookFriendsFragment>, javax.inject.Provider<OnboardingFacebookFriendsFragment> {
  /**
   * Each of these four bindings stays null until attach assigns it, so calling get or
   * injectMembers before attach would dereference null.
   */
  private dagger.internal.Binding<com.ua.telrovik.social.IFacebookSDKManager> fbManagerBinding;
  private dagger.internal.Binding<com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks> suggestedFriendsBinding;
  private dagger.internal.Binding<com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks> socialSyncBinding;
  /**
   * This key has the members/ prefix, so the binding injects the superclass's fields into an
   * existing object instead of providing a new instance.
   */
  private dagger.internal.Binding<com.ua.telrovik.onboarding.fragments.BaseOnboardingContactsFragment> fragmentBinding;

  public OnboardingFacebookFriendsFragment$$InjectAdapter() {
    // The first key lets the graph provide whole fragments and the second lets it inject existing
    // ones. The false flag marks the binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.ua.telrovik.onboarding.fragments.OnboardingFacebookFriendsFragment", "members/com.ua.telrovik.onboarding.fragments.OnboardingFacebookFriendsFragment", false, OnboardingFacebookFriendsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    fbManagerBinding = (dagger.internal.Binding<com.ua.telrovik.social.IFacebookSDKManager>) linker.requestBinding("com.ua.telrovik.social.IFacebookSDKManager", OnboardingFacebookFriendsFragment.class, getClass().getClassLoader());
    suggestedFriendsBinding = (dagger.internal.Binding<com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks", OnboardingFacebookFriendsFragment.class, getClass().getClassLoader());
    socialSyncBinding = (dagger.internal.Binding<com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks", OnboardingFacebookFriendsFragment.class, getClass().getClassLoader());
    // This is the only request made by members key, and it uses the longer overload with two extra
    // flags that the other three requests leave out.
    fragmentBinding = (dagger.internal.Binding<com.ua.telrovik.onboarding.fragments.BaseOnboardingContactsFragment>) linker.requestBinding("members/com.ua.telrovik.onboarding.fragments.BaseOnboardingContactsFragment", OnboardingFacebookFriendsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's dependencies.
   *
   * @param getBindings the bindings required to create instances
   * @param injectMembersBindings the bindings required to inject fields
   */
  @Override public void getDependencies(Set<dagger.internal.Binding<?>> getBindings, Set<dagger.internal.Binding<?>> injectMembersBindings) {
    // All four bindings go into injectMembersBindings and none into getBindings. The fragment is
    // built with a no-argument constructor, so construction needs nothing from the graph.
    injectMembersBindings.add(fbManagerBinding);
    injectMembersBindings.add(suggestedFriendsBinding);
    injectMembersBindings.add(socialSyncBinding);
    injectMembersBindings.add(fragmentBinding);
  }

  @Override public OnboardingFacebookFriendsFragment get() {
    // Construction takes no dependencies; every dependency arrives afterwards through field
    // injection.
    OnboardingFacebookFriendsFragment result = new OnboardingFacebookFriendsFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(OnboardingFacebookFriendsFragment object) {
    // The three fields declared on this fragment are assigned here, and the last statement fills
    // the superclass's fields.
    object.mFbManager = fbManagerBinding.get();
    object.mOnboardingSuggestedFacebookFriendsLoaderCallbacks = suggestedFriendsBinding.get();
    object.mFacebookSocialSyncCallbacks = socialSyncBinding.get();
    // Delegating to the base class binding fills the superclass's own injected fields without this
    // class naming them.
    fragmentBinding.injectMembers(object);
  }

}
