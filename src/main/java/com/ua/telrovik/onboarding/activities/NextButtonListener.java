package com.ua.telrovik.onboarding.activities;

import android.view.View;

/**
 * Next on the add-friends screen: invites the chosen friends.
 */
class NextButtonListener implements View.OnClickListener {
    private final OnboardingAddContactsActivity activity;

    NextButtonListener(OnboardingAddContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClicked();
    }
}
