package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.activities.events.UpdateStoryEvent;
import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;

/**
 * Hands a feed card's story, fetched again, to the feed, which shows it anew.
 */
class RefreshStoryCallback implements FetchCallback<ActivityStory> {

    private final BaseDashboardFragment<?, ?, ?, ?> fragment;
    private final BaseFeedListItem<?> item;

    RefreshStoryCallback(BaseDashboardFragment<?, ?, ?, ?> fragment, BaseFeedListItem<?> item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onFetched(ActivityStory story, UaException exception) {
        if (exception != null || story == null) {
            UaLog.error("The story " + item.getStoryId() + " could not be fetched again.", exception);
        } else {
            fragment.mEventBus.post(new UpdateStoryEvent(story));
        }
    }
}
