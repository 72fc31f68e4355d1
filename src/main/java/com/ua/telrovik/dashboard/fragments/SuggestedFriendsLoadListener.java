package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.callback.SuggestedFriendsCallback;
import com.ua.telrovik.friendsfollowing.loaders.result.SuggestedFriendsResult;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;

import java.util.ArrayList;

/**
 * Keeps the loaded suggested friends and shows them in the feed's suggestions card; on failure
 * the card shows none.
 */
class SuggestedFriendsLoadListener implements SuggestedFriendsCallback<SuggestedFriends> {

    private final BaseDashboardFeedFragment<?> fragment;

    SuggestedFriendsLoadListener(BaseDashboardFeedFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void deliverResult(SuggestedFriendsResult<SuggestedFriends> result) {
        fragment.mIsLoadingSuggestedFriends = false;
        fragment.mSuggestedItems = result.getItems();
        fragment.mFeedAdapter.setSuggestedFriends(fragment.mSuggestedItems);
    }

    @Override
    public void onLoadError(Exception exception, GetSuggestedFriendsLoaderCallbacks callbacks) {
        fragment.mIsLoadingSuggestedFriends = false;
        fragment.handleAuthenticationErrors(exception);
        fragment.handleNetworkErrors(exception, callbacks);
        fragment.mFeedAdapter.setSuggestedFriends(new ArrayList<SuggestedFriend>());
    }
}
