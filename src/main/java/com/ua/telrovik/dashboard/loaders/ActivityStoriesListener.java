package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.dashboard.loaders.responses.ActivityStoriesResponse;

/**
 * Receives activity stories fetched again by ref, or the error.
 */
public interface ActivityStoriesListener {

    void onActivityStoriesLoaded(ActivityStoriesResponse response);

    void onActivityStoriesError(Exception exception);
}
