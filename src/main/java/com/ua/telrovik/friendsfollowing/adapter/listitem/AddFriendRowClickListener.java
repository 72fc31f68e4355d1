package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;

/**
 * Sends a friend request to one half of a suggested friends row.
 */
class AddFriendRowClickListener implements View.OnClickListener {

    private final SuggestedFriendRowListItem item;
    private final Context context;
    private final SuggestedFriend suggestion;

    AddFriendRowClickListener(SuggestedFriendRowListItem item, Context context, SuggestedFriend suggestion) {
        this.item = item;
        this.context = context;
        this.suggestion = suggestion;
    }

    @Override
    public void onClick(View view) {
        view.setClickable(false);
        item.sendFriendRequest(context, suggestion);
    }
}
