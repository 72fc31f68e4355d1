package com.ua.telrovik.dashboard.adapters.listitems;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.PostClickedEvent;

/**
 * A tap on a feed card opens its post.
 */
class ContentClickListener implements View.OnClickListener {

    private final BaseFeedListItem<?> listItem;

    ContentClickListener(BaseFeedListItem<?> listItem) {
        this.listItem = listItem;
    }

    @Override
    public void onClick(View v) {
        listItem.mEventBus.post(new PostClickedEvent(listItem.getItem().getStory()));
    }
}
