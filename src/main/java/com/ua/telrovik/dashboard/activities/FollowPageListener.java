package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.listeners.PageFollowListener;

/**
 * The about screen's follow: its menu shows what the server now holds.
 */
class FollowPageListener implements PageFollowListener {

    private final AboutActivity activity;

    FollowPageListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFollowing() {
        activity.mode = DashboardEventHandler.FOLLOWING;
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onNotFollowing() {
        activity.mode = DashboardEventHandler.FOLLOW;
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onError() {
    }
}
