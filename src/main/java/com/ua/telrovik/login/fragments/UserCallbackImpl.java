package com.ua.telrovik.login.fragments;

import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * Keeps the loaded user, whose profile the save button updates.
 */
class UserCallbackImpl implements UserLoaderCallback {
    private final PersonalizeFragment fragment;

    UserCallbackImpl(PersonalizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserLoaded(User user) {
        fragment.user = user;
    }

    @Override
    public void onUserError(Exception exception, GetUserLoaderCallbacks callbacks) {
        UaLog.error("Loading the user failed", exception);
    }
}
