package com.ua.telrovik.dashboard.loaders;

import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * Receives what a {@link GetUsersLoaderCallbacks} load gives: the users, or the error with the
 * callbacks to retry through.
 */
public interface UsersListener {

    void onUsersLoaded(List<User> users);

    void onUsersError(Exception exception, GetUsersLoaderCallbacks callbacks);
}
