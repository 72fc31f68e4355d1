package com.ua.telrovik.friendsfollowing.activities;

import com.ua.telrovik.R;
import com.ua.telrovik.friendsfollowing.loaders.GetSearchedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.SearchedFriendsLoader;
import com.ua.telrovik.friendsfollowing.loaders.responses.SearchResult;

/**
 * A page of people found: it is added to the results; nothing found shows the no-content text.
 * Either way another search may start.
 */
class SearchLoaderFactory implements SearchedFriendsLoader {

    private final SuggestedFriendsActivity activity;

    SearchLoaderFactory(SuggestedFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchResultsLoaded(SearchResult result) {
        activity.searchActive = false;
        activity.hideSearchFooter();
        if (activity.searchAdapter.getCount() == 0 && result.models.isEmpty()) {
            activity.showSearchNoContent();
        } else {
            activity.hideSearchNoContent();
            activity.searchAdapter.addFriends(result.models, result.users);
        }
    }

    @Override
    public void onLoadFailed(Exception exception, GetSearchedFriendsLoaderCallbacks callbacks) {
        activity.searchActive = false;
        activity.hideSearchFooter();
        activity.showToast(R.string.error_searching_friends);
    }
}
