package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * The about screen's user, once loaded: its texts are shown, and those left empty hidden.
 */
class UserDataListener implements UserLoaderCallback {

    private final AboutFragment fragment;

    UserDataListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserLoaded(User user) {
        fragment.mUser = user;
        fragment.populateFields(user);
        fragment.setEditable(false);
    }

    @Override
    public void onUserError(Exception exception, GetUserLoaderCallbacks callbacks) {
        UaLog.error("The about screen's user could not be loaded.", exception);
    }
}
