package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * The about screen's user, once loaded: the current user may edit their own text; for anyone
 * else the friendship is loaded to choose the menu.
 */
class ActigraphyListenerImpl implements UserLoaderCallback {

    private final AboutActivity activity;

    ActigraphyListenerImpl(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(User user) {
        if (user.getId() != null && user.getId().equals(activity.mUserManager.getCurrentUserRef().getId())) {
            activity.mode = DashboardEventHandler.EDIT;
            activity.invalidateOptionsMenu();
        } else {
            activity.mUserProfileCallbacks.startLoader(activity.getSupportLoaderManager(), activity.userRef);
        }
    }

    @Override
    public void onUserError(Exception exception, GetUserLoaderCallbacks callbacks) {
        UaLog.error("The about screen's user could not be loaded.", exception);
    }
}
