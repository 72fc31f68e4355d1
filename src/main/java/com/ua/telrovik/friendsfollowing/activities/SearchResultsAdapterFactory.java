package com.ua.telrovik.friendsfollowing.activities;

import com.ua.telrovik.dashboard.adapters.PaginationListener;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.user.User;

/**
 * The search results reached their end: the next page of people found is loaded.
 */
class SearchResultsAdapterFactory implements PaginationListener<User> {

    private final SuggestedFriendsActivity activity;

    SearchResultsAdapterFactory(SuggestedFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetMoreValues(EntityListRef<User> nextPageRef) {
        activity.searchFriendsByRef(nextPageRef);
    }

    @Override
    public void onError() {
        activity.hideSearchFooter();
    }
}
