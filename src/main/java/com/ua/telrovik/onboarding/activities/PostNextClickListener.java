package com.ua.telrovik.onboarding.activities;

import android.view.View;

/**
 * The tooltip's next button: moves the feature tour on to the menu step.
 */
class PostNextClickListener implements View.OnClickListener {
    private final OnboardingActivity activity;

    PostNextClickListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStep(OnboardingStep.MENU);
    }
}
