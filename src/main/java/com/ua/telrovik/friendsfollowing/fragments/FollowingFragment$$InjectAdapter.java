/*
 * Lets Dagger both create and fill FollowingFragment. get builds a new instance and runs
 * injectMembers, which sets the two loader-callback fields. It then delegates to the
 * BaseFriendsFollowsFragment members binding, so the event bus, Ua and BaseFragment fields are
 * filled too. attach must run first so that every binding is resolved.
 */
package com.ua.telrovik.friendsfollowing.fragments;

import com.ua.telrovik.friendsfollowing.loaders.GetFollowingLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFollowingLoaderCallbacks;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class which provides linking and injecting functionality for the FollowingFragment class.
 */
public final class FollowingFragment$$InjectAdapter extends Binding<FollowingFragment> implements MembersInjector<FollowingFragment>, Provider<FollowingFragment> {

    private Binding<GetSuggestedFollowingLoaderCallbacks> suggestedCallbacksBinding;
	private Binding<GetFollowingLoaderCallbacks> followingCallbacksBinding;
    private Binding<BaseFriendsFollowsFragment> baseFragmentBinding;

    public FollowingFragment$$InjectAdapter() {
        // Unlike the base adapter, this one passes a provide key, so the fragment can be requested
        // by type. The false argument means each get returns a fresh fragment.
        super("com.ua.telrovik.friendsfollowing.fragments.FollowingFragment", "members/com.ua.telrovik.friendsfollowing.fragments.FollowingFragment", false, FollowingFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        suggestedCallbacksBinding = (Binding<GetSuggestedFollowingLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFollowingLoaderCallbacks", FollowingFragment.class, getClass().getClassLoader());
        followingCallbacksBinding = (Binding<GetFollowingLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetFollowingLoaderCallbacks", FollowingFragment.class, getClass().getClassLoader());
        baseFragmentBinding = (Binding<BaseFriendsFollowsFragment>) linker.requestBinding("members/com.ua.telrovik.friendsfollowing.fragments.BaseFriendsFollowsFragment", FollowingFragment.class, getClass().getClassLoader(), false, true);
    }

	@Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every dependency goes into the members set and none into getBindings, because the
		// no-argument constructor needs nothing.
		injectMembersBindings.add(suggestedCallbacksBinding);
		injectMembersBindings.add(followingCallbacksBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    @Override
    public FollowingFragment get() {
        FollowingFragment result = new FollowingFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FollowingFragment object) {
        object.mSuggestedFollowingCallbacks = suggestedCallbacksBinding.get();
		object.mFollowingCallbacks = followingCallbacksBinding.get();
        // The fragment's own fields are set first, then the base binding runs. FollowingFragment's
        // onCreateViewSafe calls setListener on both callbacks, so injection must finish before
        // its view is created.
        baseFragmentBinding.injectMembers(object);
    }
}
