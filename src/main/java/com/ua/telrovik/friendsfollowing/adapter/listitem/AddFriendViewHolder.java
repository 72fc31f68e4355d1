package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.widget.ImageView;

import com.ua.telrovik.ui.widget.TextView;

class AddFriendViewHolder {

    final AddFriendListItem item;
    TextView topText;
    TextView bottomText;
    ImageView profileImage;
    ImageView addButton;

    AddFriendViewHolder(AddFriendListItem item) {
        this.item = item;
    }
}
