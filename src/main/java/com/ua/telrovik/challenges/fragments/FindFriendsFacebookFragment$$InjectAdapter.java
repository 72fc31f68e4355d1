/*
 * Lets Dagger build a FindFriendsFacebookFragment and fill its injected fields. In attach the
 * linker resolves the two loader-callback bindings and the members binding of
 * BaseFindFriendsFragment. getDependencies reports all three, so they are linked before use. get
 * creates the fragment and runs injectMembers, which sets this class's fields and then hands the
 * same object to the base class binding.
 */
package com.ua.telrovik.challenges.fragments;

import com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks;
import com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code FindFriendsFacebookFragment}.
 */
public final class FindFriendsFacebookFragment$$InjectAdapter extends Binding<FindFriendsFacebookFragment>
        implements MembersInjector<FindFriendsFacebookFragment>, Provider<FindFriendsFacebookFragment> {
    /**
     * Null until attach runs; injectMembers dereferences all three fields, so attach must come
     * first.
     */
    private Binding<GetOnboardingSuggestedFacebookFriendsLoaderCallbacks> onboardingCallbacksBinding;
    private Binding<SocialSyncLoaderCallbacks> socialSyncCallbacksBinding;
    private Binding<BaseFindFriendsFragment> baseFragmentBinding;

    public FindFriendsFacebookFragment$$InjectAdapter() {
        // Keys for providing and for member injection, not a singleton, with the fragment class
        // recorded as the requester.
        super("com.ua.telrovik.challenges.fragments.FindFriendsFacebookFragment", "members/com.ua.telrovik.challenges.fragments.FindFriendsFacebookFragment", false, FindFriendsFacebookFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        onboardingCallbacksBinding = (Binding<GetOnboardingSuggestedFacebookFriendsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.onboarding.loader.GetOnboardingSuggestedFacebookFriendsLoaderCallbacks", FindFriendsFacebookFragment.class, getClass().getClassLoader());
        socialSyncCallbacksBinding = (Binding<SocialSyncLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.social.loaders.SocialSyncLoaderCallbacks", FindFriendsFacebookFragment.class, getClass().getClassLoader());
        // Uses the "members/" key because only the base class's fields are injected into this
        // object; false means the base class need not have injections of its own.
        baseFragmentBinding = (Binding<BaseFindFriendsFragment>) linker.requestBinding("members/com.ua.telrovik.challenges.fragments.BaseFindFriendsFragment", FindFriendsFacebookFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set, not the getBindings set, because they are used only
        // to inject fields.
        injectMembersBindings.add(onboardingCallbacksBinding);
        injectMembersBindings.add(socialSyncCallbacksBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    @Override
    public FindFriendsFacebookFragment get() {
        // Uses the no-argument constructor; injection happens only after construction.
        FindFriendsFacebookFragment result = new FindFriendsFacebookFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FindFriendsFacebookFragment object) {
        object.mOnboardingSuggestedFacebookFriendsLoaderCallbacks = onboardingCallbacksBinding.get();
        object.mFacebookSocialSyncCallbacks = socialSyncCallbacksBinding.get();
        // Runs last, so the base class's fields are filled after this class's own fields.
        baseFragmentBinding.injectMembers(object);
    }
}
