package com.ua.telrovik.challenges.loaders;

import com.ua.telrovik.challenges.loaders.results.ChallengeLeaderboardResult;

/**
 * Receives one leaderboard iteration from ChallengeLeaderboardLoaderCallbacks.
 */
public interface LeaderboardLoaderCallbacks {

    void onLoaded(ChallengeLeaderboardResult result);

    void onLoadFailed(Exception exception, ChallengeLeaderboardLoaderCallbacks callbacks);
}
