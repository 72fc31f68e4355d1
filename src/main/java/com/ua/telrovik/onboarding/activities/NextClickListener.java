package com.ua.telrovik.onboarding.activities;

import android.view.View;

/**
 * Next on the choose-interests screen.
 */
class NextClickListener implements View.OnClickListener {
    private final ChooseInterestsActivity activity;

    NextClickListener(ChooseInterestsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClicked();
    }
}
