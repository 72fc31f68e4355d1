package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.view.View;

import com.ua.telrovik.friendsfollowing.events.FriendRequestAnsweredEvent;

/**
 * Answers the pending request; the friends list does the request and updates itself.
 */
class IgnoreClickListener implements View.OnClickListener {

    private final FriendPendingListItem item;

    IgnoreClickListener(FriendPendingListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        item.mEventBus.post(new FriendRequestAnsweredEvent(item, item.pending.getRef(), false));
    }
}
