package com.ua.telrovik.challenges.activites;

import android.content.DialogInterface;

/**
 * Up confirmed in the friend picker: the picker closes and the previous step shows.
 */
class NavigateUpListener implements DialogInterface.OnClickListener {

    private final ChallengeSelectFriendsActivity activity;

    NavigateUpListener(ChallengeSelectFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
