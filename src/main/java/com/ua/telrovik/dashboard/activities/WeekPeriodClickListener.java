package com.ua.telrovik.dashboard.activities;

import android.view.View;

/**
 * The week button shows the tracker by week.
 */
class WeekPeriodClickListener implements View.OnClickListener {
    private final ActigraphyTrackerActivity activity;

    WeekPeriodClickListener(ActigraphyTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.weekPeriodSelected();
    }
}
