package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.widget.Button;
import android.widget.ImageView;

import com.ua.telrovik.ui.widget.TextView;

class FriendPendingViewHolder {

    final FriendPendingListItem item;
    TextView topText;
    ImageView profileImage;
    Button ignoreButton;
    Button acceptButton;

    FriendPendingViewHolder(FriendPendingListItem item) {
        this.item = item;
    }
}
