package com.ua.telrovik.friendsfollowing.loaders.callback;

import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.result.SuggestedFriendsResult;

/**
 * Receives the suggested friends that GetSuggestedFriendsLoaderCallbacks loads.
 */
public interface SuggestedFriendsCallback<T> {

    void deliverResult(SuggestedFriendsResult<T> result);

    void onLoadError(Exception exception, GetSuggestedFriendsLoaderCallbacks callbacks);
}
