package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.dashboard.loaders.responses.ActivityStoryLikesResponse;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * Receives a page of like (or repost) stories, or the error with the callbacks to retry through.
 */
public interface ActivityStoryLikesListener {

    void onActivityStoryLikesLoaded(ActivityStoryLikesResponse response);

    void onActivityStoryLikesError(Exception exception, BaseLoaderCallbacks callbacks);
}
