/*
 * Feed item for a repost. At construction it builds a separate, hidden feed item for the original
 * story, which getOriginalItem returns.
 */
package com.ua.telrovik.dashboard.model;

import android.content.Context;

import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.adapters.listitems.RepostFeedListItem;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.object.ActivityStoryRepostObjectImpl;

public class RepostFeedItem extends BaseFeedItem {

    private BaseFeedItem originalItem;

    public RepostFeedItem(ActivityStory story) {
        super(story);

        ActivityStoryRepostObjectImpl objectImpl = (ActivityStoryRepostObjectImpl) story.getObject();
        // The base-class factory picks the feed item type that the original story calls for, built
        // for the current user's id. mUserManager comes from the base class and must be ready once
        // super returns. The cast above requires the story's object to be a repost object.
        originalItem = BaseFeedItem.createFeedItem(objectImpl.getOriginalStory(), mUserManager.getCurrentUserRef().getId());
        originalItem.setHidden(true);
    }

    public BaseFeedItem getOriginalItem() {
        return originalItem;
    }

    @Override
    public BaseFeedListItem createListItem(Context context) {
        return new RepostFeedListItem(this);
    }
}
