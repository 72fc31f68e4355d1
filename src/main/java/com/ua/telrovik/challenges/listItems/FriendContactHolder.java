package com.ua.telrovik.challenges.listItems;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ua.telrovik.ui.widget.TextView;

class FriendContactHolder {

    final FriendContactListItem item;
    LinearLayout emailContainer;
    ImageView profilePicture;
    TextView userName;
    ImageView emailIcon;
    TextView email;
    ImageButton isInvitedIcon;

    FriendContactHolder(FriendContactListItem item) {
        this.item = item;
    }
}
