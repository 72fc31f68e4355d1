package com.ua.telrovik.challenges.loaders;

import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;

/**
 * Receives a challenge's chat from GetChallengeTalkbackLoaderCallbacks.
 */
public interface ChallengeTalkbackListener {

    void onTalkbackLoaded(FeedResponse response);

    void onTalkbackLoadFailed(Exception exception, GetChallengeTalkbackLoaderCallbacks callbacks);
}
