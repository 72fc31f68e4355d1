package com.ua.telrovik.dashboard.activities;

import android.view.View;

/**
 * The forward arrow turns to the period after.
 */
class NextDateClickListener implements View.OnClickListener {
    private final ActigraphyTrackerActivity activity;

    NextDateClickListener(ActigraphyTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.nextDate();
    }
}
