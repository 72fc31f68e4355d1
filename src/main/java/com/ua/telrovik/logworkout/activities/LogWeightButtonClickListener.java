package com.ua.telrovik.logworkout.activities;

import android.view.View;

/**
 * The log weight button.
 */
class LogWeightButtonClickListener implements View.OnClickListener {

    private final LogWeightActivity activity;

    LogWeightButtonClickListener(LogWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logWeight();
    }
}
