package com.ua.telrovik.dashboard.activities.events;

import android.view.View;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;

/**
 * A like was changed on a feed row; the feed refetches the story and enables the button again.
 */
public class UpdateLikeEvent {

    private final BaseFeedListItem itemHolder;
    private final View likeButton;

    public UpdateLikeEvent(BaseFeedListItem itemHolder, View likeButton) {
        this.itemHolder = itemHolder;
        this.likeButton = likeButton;
    }

    public BaseFeedListItem getItemHolder() {
        return itemHolder;
    }

    public View getLikeButton() {
        return likeButton;
    }
}
