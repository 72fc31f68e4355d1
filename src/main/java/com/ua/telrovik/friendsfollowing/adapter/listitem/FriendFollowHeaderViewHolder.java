package com.ua.telrovik.friendsfollowing.adapter.listitem;

import com.ua.telrovik.ui.widget.TextView;

class FriendFollowHeaderViewHolder {

    final FriendFollowHeaderListItem item;
    TextView headerText;

    FriendFollowHeaderViewHolder(FriendFollowHeaderListItem item) {
        this.item = item;
    }
}
