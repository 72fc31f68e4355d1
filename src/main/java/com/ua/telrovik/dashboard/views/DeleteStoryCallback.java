package com.ua.telrovik.dashboard.views;

import com.ua.telrovik.dashboard.activities.events.DeleteActivityStoryEvent;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * The story behind a card was deleted: the feed drops the card.
 */
class DeleteStoryCallback implements DeleteCallback<EntityRef<ActivityStory>> {

    private final FeedHeaderView headerView;
    private final ActivityStory story;

    DeleteStoryCallback(FeedHeaderView headerView, ActivityStory story) {
        this.headerView = headerView;
        this.story = story;
    }

    @Override
    public void onDeleted(EntityRef<ActivityStory> ref, UaException exception) {
        if (exception == null) {
            headerView.mEventBus.post(new DeleteActivityStoryEvent(story));
        } else {
            UaLog.error("Error deleting story", exception);
        }
    }
}
