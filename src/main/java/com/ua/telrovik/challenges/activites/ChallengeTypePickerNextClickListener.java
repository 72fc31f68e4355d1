package com.ua.telrovik.challenges.activites;

import android.view.View;

/**
 * The next button of ChallengeTypePickerActivity.
 */
class ChallengeTypePickerNextClickListener implements View.OnClickListener {

    private final ChallengeTypePickerActivity activity;

    ChallengeTypePickerNextClickListener(ChallengeTypePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClicked();
    }
}
