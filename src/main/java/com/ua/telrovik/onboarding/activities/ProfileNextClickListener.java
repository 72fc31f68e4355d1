package com.ua.telrovik.onboarding.activities;

import android.view.View;

/**
 * The tooltip's next button: moves the feature tour on to the post step.
 */
class ProfileNextClickListener implements View.OnClickListener {
    private final OnboardingActivity activity;

    ProfileNextClickListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStep(OnboardingStep.POST);
    }
}
