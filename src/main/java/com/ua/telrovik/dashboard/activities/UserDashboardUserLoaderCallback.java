package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.telrovik.util.UserUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * Shows the viewed user's photo in the action bar's profile icon once the user is loaded.
 */
class UserDashboardUserLoaderCallback implements UserLoaderCallback {

    private final BaseDashboardActionBarActivity activity;

    UserDashboardUserLoaderCallback(BaseDashboardActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(User user) {
        activity.loadProfileImage(UserUtils.getProfilePhotoUrl(activity, user.getUserProfilePhoto()));
    }

    @Override
    public void onUserError(Exception exception, GetUserLoaderCallbacks callbacks) {
        UaLog.error("The viewed user could not be loaded.", exception);
    }
}
