package com.ua.telrovik.challenges.listItems;

import android.view.View;

/**
 * Invites or uninvites the row's person and tells the friend picker's tabs.
 */
class FriendContactClickListener implements View.OnClickListener {

    private final FriendContactListItem listItem;

    FriendContactClickListener(FriendContactListItem listItem) {
        this.listItem = listItem;
    }

    @Override
    public void onClick(View view) {
        listItem.item.setInvited(!listItem.item.isInvited());
        listItem.mEventBus.post(listItem.item);
    }
}
