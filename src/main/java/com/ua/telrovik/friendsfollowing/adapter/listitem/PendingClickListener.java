package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dashboard.activities.UserDashboardModalActivity;

/**
 * Opens the profile of the user who sent the request.
 */
class PendingClickListener implements View.OnClickListener {

    private final FriendPendingListItem item;
    private final Context context;

    PendingClickListener(FriendPendingListItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        UserDashboardModalActivity.start(context, item.pending.getRef());
    }
}
