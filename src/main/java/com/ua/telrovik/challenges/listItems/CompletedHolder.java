package com.ua.telrovik.challenges.listItems;

import com.ua.telrovik.ui.widget.TextView;

class CompletedHolder {

    final CompletedListItem item;
    TextView title;
    TextView dateEnded;

    CompletedHolder(CompletedListItem item) {
        this.item = item;
    }
}
