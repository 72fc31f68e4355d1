package com.ua.telrovik.dashboard.adapters.listitems;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.RepostItemEvent;

/**
 * The repost button asks the feed to open the repost screen for the card's story.
 */
class ActionClickListener implements View.OnClickListener {

    private final BaseFeedListItem<?> listItem;

    ActionClickListener(BaseFeedListItem<?> listItem) {
        this.listItem = listItem;
    }

    @Override
    public void onClick(View v) {
        listItem.mEventBus.post(new RepostItemEvent(listItem.getItem().getStory()));
    }
}
