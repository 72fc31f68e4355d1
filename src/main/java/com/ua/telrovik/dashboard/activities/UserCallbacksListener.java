package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * Shows the loaded user in the drawer screen.
 */
class UserCallbacksListener implements UserLoaderCallback {

    private final DrawerActivity activity;

    UserCallbacksListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(User user) {
        activity.showUser(user);
    }

    @Override
    public void onUserError(Exception exception, GetUserLoaderCallbacks callbacks) {
        UaLog.error("User could not be loaded.", exception);
    }
}
