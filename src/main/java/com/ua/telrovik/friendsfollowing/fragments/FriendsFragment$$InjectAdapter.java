/*
 * Lets Dagger create and fill FriendsFragment. attach resolves bindings for the user manager, the
 * three loader-callback types and the base fragment's members, and getDependencies reports them as
 * members-injection dependencies. get builds a new fragment and passes it to injectMembers.
 * injectMembers sets the four fields, then hands the object up the chain to
 * BaseFriendsFollowsFragment and from there to BaseFragment.
 */
package com.ua.telrovik.friendsfollowing.fragments;

import com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetPageLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks;
import com.ua.zenvenix.user.UserManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class which provides linking and injecting functionality for the FriendsFragment class.
 */
public final class FriendsFragment$$InjectAdapter extends Binding<FriendsFragment> implements MembersInjector<FriendsFragment>, Provider<FriendsFragment> {

    private Binding<UserManager> userManagerBinding;
    private Binding<GetPendingFriendRequestsLoaderCallbacks> pendingRequestsBinding;
    private Binding<GetFriendshipsLoaderCallbacks> friendshipsBinding;
    private Binding<GetPageLoaderCallbacks> pageBinding;
    private Binding<BaseFriendsFollowsFragment> baseFragmentBinding;

    public FriendsFragment$$InjectAdapter() {
        // The false argument marks the binding as not a singleton, so each get returns a new
        // FriendsFragment.
        super("com.ua.telrovik.friendsfollowing.fragments.FriendsFragment", "members/com.ua.telrovik.friendsfollowing.fragments.FriendsFragment", false, FriendsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.ua.zenvenix.user.UserManager", FriendsFragment.class, getClass().getClassLoader());
        pendingRequestsBinding = (Binding<GetPendingFriendRequestsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks", FriendsFragment.class, getClass().getClassLoader());
        friendshipsBinding = (Binding<GetFriendshipsLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetFriendshipsLoaderCallbacks", FriendsFragment.class, getClass().getClassLoader());
        pageBinding = (Binding<GetPageLoaderCallbacks>) linker.requestBinding("com.ua.telrovik.friendsfollowing.loaders.GetPageLoaderCallbacks", FriendsFragment.class, getClass().getClassLoader());
        // The superclass is requested by its members key, the form used for types that are
        // injected into rather than constructed.
        baseFragmentBinding = (Binding<BaseFriendsFollowsFragment>) linker.requestBinding("members/com.ua.telrovik.friendsfollowing.fragments.BaseFriendsFollowsFragment", FriendsFragment.class, getClass().getClassLoader(), false, true);
    }

	@Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five bindings go to injectMembersBindings. getBindings stays empty because
        // construction takes no arguments.
        injectMembersBindings.add(userManagerBinding);
        injectMembersBindings.add(pendingRequestsBinding);
        injectMembersBindings.add(friendshipsBinding);
        injectMembersBindings.add(pageBinding);
        injectMembersBindings.add(baseFragmentBinding);
    }

    @Override
    public FriendsFragment get() {
        FriendsFragment result = new FriendsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FriendsFragment object) {
        // loadFriendships reads mUserManager to build the friendships reference, and
        // onCreateViewSafe gives the three callbacks their listeners. All four fields must
        // therefore be set before the view is created.
        object.mUserManager = userManagerBinding.get();
        object.mPendingFriendRequestsCallbacks = pendingRequestsBinding.get();
        object.mFriendshipCallbacks = friendshipsBinding.get();
        object.mPageCallbacks = pageBinding.get();
        // Delegating fills mEventBus and mUaSdk. FriendsFragment registers its bus subscriber on
        // the first and sends approve and deny requests through the second.
        baseFragmentBinding.injectMembers(object);
    }
}
