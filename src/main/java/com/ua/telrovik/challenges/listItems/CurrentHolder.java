package com.ua.telrovik.challenges.listItems;

import android.widget.ImageView;

import com.ua.telrovik.ui.widget.TextView;

class CurrentHolder {

    final CurrentListItem item;
    TextView type;
    TextView title;
    TextView description;
    TextView date;
    TextView opponentText;
    ImageView inviterIcon;

    CurrentHolder(CurrentListItem item) {
        this.item = item;
    }
}
