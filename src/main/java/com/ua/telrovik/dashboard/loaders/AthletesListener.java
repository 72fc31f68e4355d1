package com.ua.telrovik.dashboard.loaders;

import com.ua.telrovik.dashboard.loaders.responses.FollowingPagesResponse;

/**
 * Receives what a {@link GetPagesLoaderCallbacks} load gives: the pages, or the error with the
 * callbacks to retry through.
 */
public interface AthletesListener {

    void onPagesLoaded(FollowingPagesResponse response);

    void onPagesError(Exception exception, GetPagesLoaderCallbacks callbacks);
}
