package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.GetUserLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.UserLoaderCallback;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

/**
 * A user's dashboard begins with the user: once loaded, whether it is the signed-in user is noted
 * and the user's page (the dashboard's data) is loaded.
 */
class UserCallbackListener implements UserLoaderCallback {

    private final UserDashboardFragment fragment;

    UserCallbackListener(UserDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserLoaded(User user) {
        String currentUserId = fragment.mUserManager.getCurrentUserRef() == null ? null
                : fragment.mUserManager.getCurrentUserRef().getId();
        fragment.mIsCurrentUser = currentUserId != null && currentUserId.equals(user.getId());
        fragment.mPageLoaderCallbacks.loadForUser(fragment.getLoaderManager(), user);
    }

    @Override
    public void onUserError(Exception exception, GetUserLoaderCallbacks callbacks) {
        fragment.hideSpinner();
        UaLog.error("The dashboard's user could not be loaded.", exception);
    }
}
