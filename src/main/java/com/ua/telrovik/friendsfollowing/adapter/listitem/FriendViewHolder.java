package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.widget.ImageView;

import com.ua.telrovik.ui.widget.TextView;

class FriendViewHolder {

    final FriendListItem item;
    TextView topText;
    TextView bottomText;
    ImageView profileImage;

    FriendViewHolder(FriendListItem item) {
        this.item = item;
    }
}
