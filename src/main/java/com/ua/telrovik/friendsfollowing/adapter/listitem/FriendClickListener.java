package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.view.View;

import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;

/**
 * Opens the friend's profile.
 */
class FriendClickListener implements View.OnClickListener {

    private final FriendListItem item;

    FriendClickListener(FriendListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        UserDashboardModalActivity.start(view.getContext(), item.friend.getRef());
    }
}
