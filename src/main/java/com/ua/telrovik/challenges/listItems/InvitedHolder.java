package com.ua.telrovik.challenges.listItems;

import android.widget.ImageView;

import com.ua.telrovik.ui.widget.TextView;

class InvitedHolder {

    final InvitedListItem item;
    TextView type;
    TextView title;
    TextView description;
    TextView date;
    TextView opponentText;
    ImageView inviterIcon;

    InvitedHolder(InvitedListItem item) {
        this.item = item;
    }
}
