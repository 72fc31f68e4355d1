package com.ua.telrovik.dashboard.activities.events;

import com.ua.telrovik.dashboard.model.BaseFeedItem;

public class UpdateActivityStoryEvent {

    private final BaseFeedItem feedItem;

    public UpdateActivityStoryEvent(BaseFeedItem feedItem) {
        this.feedItem = feedItem;
    }

    public BaseFeedItem getFeedItem() {
        return feedItem;
    }
}
