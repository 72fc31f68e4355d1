package com.ua.telrovik.challenges.listItems;

import android.view.View;

/**
 * Hands the tapped row to the list's subscriber, which opens the challenge.
 */
class CompletedClickListener implements View.OnClickListener {

    private final CompletedListItem item;

    CompletedClickListener(CompletedListItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.mEventBus.post(item);
    }
}
