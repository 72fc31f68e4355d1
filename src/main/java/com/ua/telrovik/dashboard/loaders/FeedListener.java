package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;

/**
 * Receives a loaded feed page, or the error with the callbacks to retry through.
 */
public interface FeedListener {

    void onFeedLoaded(FeedResponse feedResponse);

    void onFeedLoadError(Exception exception, BaseLoaderCallbacks callbacks);
}
