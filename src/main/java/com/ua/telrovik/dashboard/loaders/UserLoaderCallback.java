package com.ua.telrovik.dashboard.loaders;

import com.ua.zenvenix.user.User;

/**
 * Receives what a {@link GetUserLoaderCallbacks} load gives: the user, or the error with the
 * callbacks to retry through.
 */
public interface UserLoaderCallback {

    void onUserLoaded(User user);

    void onUserError(Exception exception, GetUserLoaderCallbacks callbacks);
}
