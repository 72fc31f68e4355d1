package com.ua.telrovik.dashboard.model;

import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Base class for feed items that carry media.
 */
public abstract class MediaFeedItem extends BaseFeedItem {

    /**
     * Only forwards the story to BaseFeedItem.
     */
    public MediaFeedItem(ActivityStory story) {
        super(story);

    }
}
