package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.loaders.ActivityStoriesListener;
import com.ua.telrovik.dashboard.loaders.responses.ActivityStoriesResponse;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.zenvenix.activitystory.ActivityStory;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Puts the stories whose media was still being processed, fetched again, in place of their cards.
 * Those still not ready stay pending, and the next fetch is scheduled.
 */
class ActivityStoriesLoadListener implements ActivityStoriesListener {

    private final BaseDashboardFeedFragment<?> fragment;

    ActivityStoriesLoadListener(BaseDashboardFeedFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityStoriesLoaded(ActivityStoriesResponse response) {
        fragment.mIsFetchingActivityStories = false;
        ArrayList<BaseFeedItem> items = new ArrayList<BaseFeedItem>();
        for (ActivityStory story : response.getActivityStories()) {
            fragment.mPendingFeedItemRefIds.remove(story.getRef().getId());
            fragment.updateFeedItem(story);
            items.add(BaseFeedItem.createFeedItem(story, fragment.mUserManager.getCurrentUserRef().getId()));
        }
        items.removeAll(Collections.singleton(null));
        fragment.updatePendingFeedItemList(items);
        fragment.fetchPending();
    }

    @Override
    public void onActivityStoriesError(Exception exception) {
        fragment.mIsFetchingActivityStories = false;
    }
}
