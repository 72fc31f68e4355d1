package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;

/**
 * Receives a page's featured feed, or the error with the callbacks to retry through.
 */
public interface FeaturedFeedListener {

    void onFeaturedFeedLoaded(FeedResponse feedResponse);

    void onFeaturedFeedLoadError(Exception exception, GetFeaturedFeedLoaderCallbacks callbacks);
}
