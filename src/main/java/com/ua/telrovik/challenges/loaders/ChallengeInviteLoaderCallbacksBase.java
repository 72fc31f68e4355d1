package com.ua.telrovik.challenges.loaders;

import com.ua.telrovik.challenges.loaders.results.ChallengeInviteResult;

/**
 * Receives the open challenge invites from ChallengeInviteLoaderCallbacks.
 */
public interface ChallengeInviteLoaderCallbacksBase {

    void onLoaded(ChallengeInviteResult result);

    void onLoadFailed(Exception exception, ChallengeInviteLoaderCallbacks callbacks);
}
