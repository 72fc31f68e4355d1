package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.View;

/**
 * Sends a friend request to the row's user.
 */
class AddFriendClickListener implements View.OnClickListener {

    private final AddFriendListItem item;
    private final Context context;

    AddFriendClickListener(AddFriendListItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        view.setClickable(false);
        item.sendFriendRequest(context, item.friendItem);
    }
}
