package com.ua.telrovik.dashboard.adapters.listitems;

import android.view.View;

import com.ua.telrovik.dashboard.activities.events.PostClickedEvent;

/**
 * The comment button opens the post, where its comments are read and written.
 */
class CommentClickListener implements View.OnClickListener {

    private final BaseFeedListItem<?> listItem;

    CommentClickListener(BaseFeedListItem<?> listItem) {
        this.listItem = listItem;
    }

    @Override
    public void onClick(View v) {
        listItem.mEventBus.post(new PostClickedEvent(listItem.getItem().getStory()));
    }
}
