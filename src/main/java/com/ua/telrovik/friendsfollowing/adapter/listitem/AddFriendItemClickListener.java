package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;

/**
 * Opens the row's user profile.
 */
class AddFriendItemClickListener implements View.OnClickListener {

    private final AddFriendListItem item;
    private final Context context;

    AddFriendItemClickListener(AddFriendListItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        UserDashboardModalActivity.start(context, item.friendItem.getUserRef());
    }
}
