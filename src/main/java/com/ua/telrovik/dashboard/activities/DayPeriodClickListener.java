package com.ua.telrovik.dashboard.activities;

import android.view.View;

/**
 * The day button shows the tracker by day.
 */
class DayPeriodClickListener implements View.OnClickListener {
    private final ActigraphyTrackerActivity activity;

    DayPeriodClickListener(ActigraphyTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dayPeriodSelected();
    }
}
