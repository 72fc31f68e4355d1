package com.ua.telrovik.friendsfollowing.activities;

import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;

/**
 * The suggested list reached its end: the next page of suggestions is loaded.
 */
class SuggestedFriendsAdapterFactory implements PaginationListener<SuggestedFriends> {

    private final SuggestedFriendsActivity activity;

    SuggestedFriendsAdapterFactory(SuggestedFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetMoreValues(EntityListRef<SuggestedFriends> nextPageRef) {
        activity.onListRefreshed(nextPageRef);
    }

    @Override
    public void onError() {
        activity.hideLoadingFooter();
    }
}
