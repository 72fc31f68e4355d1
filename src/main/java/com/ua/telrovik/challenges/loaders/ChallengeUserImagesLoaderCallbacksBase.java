package com.ua.telrovik.challenges.loaders;

import java.util.List;

/**
 * Receives the members' pictures from ChallengeUserImagesLoaderCallbacks.
 */
public interface ChallengeUserImagesLoaderCallbacksBase {

    void onLoaded(List images);

    void onLoadFailed(Exception exception, ChallengeUserImagesLoaderCallbacks callbacks);
}
