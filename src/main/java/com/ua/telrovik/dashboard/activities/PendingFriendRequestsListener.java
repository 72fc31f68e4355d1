package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.friendsfollowing.loaders.GetPendingFriendRequestsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.PendingRequestsLoader;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.user.User;

import java.util.List;

/**
 * Shows the number of pending friend requests in the drawer.
 */
class PendingFriendRequestsListener implements PendingRequestsLoader {

    private final DrawerActivity activity;

    PendingFriendRequestsListener(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPendingRequestsLoaded(List<User> pendingRequests) {
        activity.drawerFragment.setFriendsCount(pendingRequests == null ? 0 : pendingRequests.size());
    }

    @Override
    public void onLoadFailed(Exception exception, GetPendingFriendRequestsLoaderCallbacks callbacks) {
        UaLog.error("Pending friend requests could not be loaded.", exception);
    }
}
