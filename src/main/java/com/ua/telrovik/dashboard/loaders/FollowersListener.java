package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.dashboard.loaders.responses.FollowersPagesResponse;

/**
 * Receives what a {@link GetPageFollowUsersLoaderCallbacks} load gives: a page's followers, or the
 * error with the callbacks to retry through.
 */
public interface FollowersListener {

    void onFollowersLoaded(FollowersPagesResponse response);

    void onFollowersError(Exception exception, GetPageFollowUsersLoaderCallbacks callbacks);
}
