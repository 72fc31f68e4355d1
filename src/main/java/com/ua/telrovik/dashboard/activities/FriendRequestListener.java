package com.ua.telrovik.dashboard.activities;

import android.widget.Toast;

import com.ua.telrovik.R;

/**
 * The about screen's friend request: once sent, the menu shows it as requested.
 */
class FriendRequestListener implements com.ua.telrovik.dashboard.listeners.FriendRequestListener {

    private final AboutActivity activity;

    FriendRequestListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestSent() {
        activity.mode = DashboardEventHandler.FRIEND_REQUESTED;
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onRequestFailed() {
        Toast.makeText(activity, R.string.profile_fail_to_send_request, Toast.LENGTH_SHORT).show();
    }
}
