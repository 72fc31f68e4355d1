package com.ua.telrovik.friendsfollowing.loaders.listeners;

import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.callback.SuggestedFriendsCallback;
import com.ua.telrovik.friendsfollowing.loaders.result.SuggestedFriendsResult;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * The feed's form of SuggestedFriendsCallback: the loader callbacks deliver to it under the
 * callback's names.
 */
public abstract class SuggestedFriendsListener<T> implements SuggestedFriendsCallback<T> {

    public abstract void onSuggestedFriendsLoaded(SuggestedFriendsResult<T> result);

    public abstract void onSuggestedFriendsLoadFailed(Exception exception, BaseLoaderCallbacks callbacks);

    @Override
    public void deliverResult(SuggestedFriendsResult<T> result) {
        onSuggestedFriendsLoaded(result);
    }

    @Override
    public void onLoadError(Exception exception, GetSuggestedFriendsLoaderCallbacks callbacks) {
        onSuggestedFriendsLoadFailed(exception, callbacks);
    }
}
