package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.GetActivityStoryLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.data.StoryLoadResult;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * Shows the loaded post with its comments; a failed load is offered again.
 */
class ActivityStoryLoaderCallbacks implements GetActivityStoryLoaderCallbacks.StoryLoaderListener {

    private final SinglePostActivity activity;

    ActivityStoryLoaderCallbacks(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStoryLoaded(StoryLoadResult result) {
        activity.hideSpinner();
        activity.bindStory(result.getActivityStory());
        activity.populateComments(result.getComments());
    }

    @Override
    public void onStoryLoadFailed(Exception exception, BaseLoaderCallbacks callbacks) {
        activity.hideSpinner();
        activity.handleGrantError(exception);
        activity.handleRetryableError(exception, callbacks);
    }
}
