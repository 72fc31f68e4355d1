package com.ua.telrovik.onboarding.activities;

import android.view.View;

/**
 * The tooltip's next button: moves the feature tour on to the challenge step.
 */
class SocialNextClickListener implements View.OnClickListener {
    private final OnboardingActivity activity;

    SocialNextClickListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStep(OnboardingStep.CHALLENGE);
    }
}
