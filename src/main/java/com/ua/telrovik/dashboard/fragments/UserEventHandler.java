package com.ua.telrovik.dashboard.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.FetchFollowingPagesRequest;
import com.ua.telrovik.dashboard.activities.events.FetchFriendshipsRequest;

/**
 * The user dashboard's answers to its profile header: loads the friends and followed pages it
 * asks for.
 */
class UserEventHandler {

    private final UserDashboardFragment fragment;

    UserEventHandler(UserDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onFetchFriendships(FetchFriendshipsRequest request) {
        fragment.mFriendshipCallbacks.loadFriendships(fragment.getLoaderManager(), request.friendListRef);
    }

    @Subscribe
    public void onFetchFollowingPages(FetchFollowingPagesRequest request) {
        fragment.mFollowingPagesCallbacks.startFollowLoader(fragment.getLoaderManager(), request.followingRef,
                request.currentPageRef);
    }
}
