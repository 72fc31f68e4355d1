package com.ua.telrovik.challenges.activites;

import android.view.View;

/**
 * The "no thanks" button of AcceptChallengeInviteActivity.
 */
class NoThanksClickListener implements View.OnClickListener {

    private final AcceptChallengeInviteActivity activity;

    NoThanksClickListener(AcceptChallengeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNoThanksClicked();
    }
}
