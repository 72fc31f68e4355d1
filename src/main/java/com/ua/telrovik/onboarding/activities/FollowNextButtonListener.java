package com.ua.telrovik.onboarding.activities;

import android.view.View;

/**
 * Next on the follow screen: follows the chosen athletes.
 */
class FollowNextButtonListener implements View.OnClickListener {
    private final OnboardingFollowActivity activity;

    FollowNextButtonListener(OnboardingFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.createUpgradeLoaderCallbacks();
    }
}
