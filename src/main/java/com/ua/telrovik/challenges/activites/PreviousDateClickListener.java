package com.ua.telrovik.challenges.activites;

import android.content.DialogInterface;

/**
 * Confirms leaving the challenge.
 */
class PreviousDateClickListener implements DialogInterface.OnClickListener {

    private final ChallengeLeaderboardActivity activity;

    PreviousDateClickListener(ChallengeLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.createUpgradeLoaderCallbacks();
    }
}
