package com.ua.telrovik.challenges.activites;

import android.view.View;

/**
 * The join button of AcceptChallengeInviteActivity.
 */
class JoinClickListener implements View.OnClickListener {

    private final AcceptChallengeInviteActivity activity;

    JoinClickListener(AcceptChallengeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onJoinClicked();
    }
}
