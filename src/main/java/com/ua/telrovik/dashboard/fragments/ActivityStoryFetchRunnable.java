package com.ua.telrovik.dashboard.fragments;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.internal.LinkEntityRef;

import java.util.ArrayList;

/**
 * Fetches again every story that is pending when it runs.
 */
class ActivityStoryFetchRunnable implements Runnable {

    private final BaseDashboardFeedFragment<?> fragment;

    ActivityStoryFetchRunnable(BaseDashboardFeedFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList<EntityRef<ActivityStory>> refs = new ArrayList<EntityRef<ActivityStory>>();
        for (String id : fragment.mPendingFeedItemRefIds) {
            refs.add(new LinkEntityRef<ActivityStory>(id, null));
        }
        fragment.mActivityStoriesLoaderCallbacks.startLoader(fragment.getLoaderManager(), refs);
    }
}
