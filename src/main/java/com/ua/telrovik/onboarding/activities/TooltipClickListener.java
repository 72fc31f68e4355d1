package com.ua.telrovik.onboarding.activities;

import android.view.View;

/**
 * Skip, or the last step's button: ends the feature tour.
 */
class TooltipClickListener implements View.OnClickListener {
    private final OnboardingActivity activity;

    TooltipClickListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showStep(OnboardingStep.FINISHED);
    }
}
