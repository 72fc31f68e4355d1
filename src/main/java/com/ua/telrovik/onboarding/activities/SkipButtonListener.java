package com.ua.telrovik.onboarding.activities;

import android.view.View;

/**
 * Skip on the add-friends screen.
 */
class SkipButtonListener implements View.OnClickListener {
    private final OnboardingAddContactsActivity activity;

    SkipButtonListener(OnboardingAddContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSkipClicked();
    }
}
