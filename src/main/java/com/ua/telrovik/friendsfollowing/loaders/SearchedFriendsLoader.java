package com.ua.telrovik.friendsfollowing.loaders;

import com.ua.telrovik.friendsfollowing.loaders.responses.SearchResult;

public interface SearchedFriendsLoader {

    void onSearchResultsLoaded(SearchResult result);

    void onLoadFailed(Exception exception, GetSearchedFriendsLoaderCallbacks callbacks);
}
