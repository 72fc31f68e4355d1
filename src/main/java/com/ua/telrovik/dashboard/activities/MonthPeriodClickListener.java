package com.ua.telrovik.dashboard.activities;

import android.view.View;

/**
 * The month button shows the tracker by month.
 */
class MonthPeriodClickListener implements View.OnClickListener {
    private final ActigraphyTrackerActivity activity;

    MonthPeriodClickListener(ActigraphyTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.monthPeriodSelected();
    }
}
