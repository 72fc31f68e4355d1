package com.ua.telrovik.friendsfollowing.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.friendsfollowing.model.FollowSuggestion;

/**
 * Once a suggested page is followed, the followed pages are loaded again.
 */
class FollowingBusSubscriber {

    private final FollowingFragment fragment;

    FollowingBusSubscriber(FollowingFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onPageFollowed(FollowSuggestion suggestion) {
        fragment.adapter.notifyDataSetChanged();
        fragment.loadFollowing();
    }
}
