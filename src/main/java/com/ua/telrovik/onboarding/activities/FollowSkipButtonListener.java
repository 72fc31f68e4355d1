package com.ua.telrovik.onboarding.activities;

import android.view.View;

/**
 * Skip on the follow screen.
 */
class FollowSkipButtonListener implements View.OnClickListener {
    private final OnboardingFollowActivity activity;

    FollowSkipButtonListener(OnboardingFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkForceUpgrade();
    }
}
