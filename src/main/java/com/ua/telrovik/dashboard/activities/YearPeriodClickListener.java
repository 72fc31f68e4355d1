package com.ua.telrovik.dashboard.activities;

import android.view.View;

/**
 * The year button shows the tracker by year.
 */
class YearPeriodClickListener implements View.OnClickListener {
    private final ActigraphyTrackerActivity activity;

    YearPeriodClickListener(ActigraphyTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.yearPeriodSelected();
    }
}
