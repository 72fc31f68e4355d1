package com.ua.telrovik.challenges.activites;

import android.view.View;

/**
 * The next button of NameYourChallengeActivity.
 */
class NameYourChallengeNextClickListener implements View.OnClickListener {

    private final NameYourChallengeActivity activity;

    NameYourChallengeNextClickListener(NameYourChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClicked();
    }
}
