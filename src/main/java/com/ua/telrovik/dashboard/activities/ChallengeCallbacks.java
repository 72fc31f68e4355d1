package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity;
import com.ua.telrovik.dashboard.loaders.ChallengeLoaderCallbacks2;
import com.ua.telrovik.dashboard.loaders.GetDeeplinkGroupLoaderCallbacks;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.group.Group;

/**
 * Opens the leaderboard of the challenge that a deep link names.
 */
class ChallengeCallbacks implements ChallengeLoaderCallbacks2 {

    private final MyDashboardActivity activity;

    ChallengeCallbacks(MyDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupLoaded(Group group) {
        if (group != null) {
            ChallengeLeaderboardActivity.start(activity, group);
        }
    }

    @Override
    public void onGroupLoadError(Exception exception, GetDeeplinkGroupLoaderCallbacks callbacks) {
        UaLog.error("The deep link's challenge could not be loaded.", exception);
    }
}
