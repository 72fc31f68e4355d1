package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.BaseProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.ProfileLoaderListener;
import com.ua.telrovik.dashboard.model.UserProfileItem;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.friendship.FriendshipStatus;

/**
 * Another user's profile on the about screen: the menu offers what the friendship allows.
 */
class ActigraphySettingsListenerImpl implements ProfileLoaderListener<UserProfileItem> {

    private final AboutActivity activity;

    ActigraphySettingsListenerImpl(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileLoaded(UserProfileItem item) {
        FriendshipStatus status = item.getFriendshipStatus();
        if (status == FriendshipStatus.ACTIVE) {
            activity.mode = DashboardEventHandler.FRIEND;
        } else if (status == FriendshipStatus.PENDING) {
            activity.mode = DashboardEventHandler.FRIEND_REQUESTED;
        } else {
            activity.mode = DashboardEventHandler.ADD_FRIEND;
        }
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onError(Exception exception, BaseProfileLoaderCallbacks callbacks) {
        UaLog.error("The about screen's friendship could not be loaded.", exception);
    }
}
