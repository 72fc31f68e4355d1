package com.ua.telrovik.challenges.activites;

import android.content.DialogInterface;

/**
 * Confirms leaving a challenge that has not started.
 */
class LeaveChallengeListener implements DialogInterface.OnClickListener {

    private final FutureChallengeActivity activity;

    LeaveChallengeListener(FutureChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeCurrentUser();
    }
}
