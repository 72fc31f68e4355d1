package com.ua.telrovik.dashboard.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.FriendRequestCountEvent;

/**
 * While a drawer screen is started: when the number of friend requests changes, loads them
 * again for the drawer's count.
 */
class DrawerSubscriber {

    private final DrawerActivity activity;

    DrawerSubscriber(DrawerActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onFriendRequestCountChanged(FriendRequestCountEvent event) {
        activity.mPendingFriendRequestsCallbacks.loadPendingRequests(activity.getSupportLoaderManager());
    }
}
