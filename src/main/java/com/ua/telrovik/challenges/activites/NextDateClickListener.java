package com.ua.telrovik.challenges.activites;

import android.content.DialogInterface;

/**
 * Confirms ending the challenge.
 */
class NextDateClickListener implements DialogInterface.OnClickListener {

    private final ChallengeLeaderboardActivity activity;

    NextDateClickListener(ChallengeLeaderboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.checkForceUpgrade();
    }
}
