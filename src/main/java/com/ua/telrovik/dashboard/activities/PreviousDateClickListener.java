package com.ua.telrovik.dashboard.activities;

import android.view.View;

/**
 * The back arrow turns to the period before.
 */
class PreviousDateClickListener implements View.OnClickListener {
    private final ActigraphyTrackerActivity activity;

    PreviousDateClickListener(ActigraphyTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.previousDate();
    }
}
