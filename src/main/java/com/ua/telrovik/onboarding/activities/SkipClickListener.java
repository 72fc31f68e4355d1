package com.ua.telrovik.onboarding.activities;

import android.view.View;

/**
 * Skip on the choose-interests screen.
 */
class SkipClickListener implements View.OnClickListener {
    private final ChooseInterestsActivity activity;

    SkipClickListener(ChooseInterestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSkipClicked();
    }
}
