package com.ua.telrovik.friendsfollowing.adapter.listitem;

import android.widget.ImageView;

import com.ua.telrovik.ui.widget.TextView;

class FollowViewHolder {

    final FollowListItem item;
    TextView name;
    TextView description;
    ImageView image;

    FollowViewHolder(FollowListItem item) {
        this.item = item;
    }
}
