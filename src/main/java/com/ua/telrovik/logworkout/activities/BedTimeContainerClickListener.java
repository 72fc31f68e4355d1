package com.ua.telrovik.logworkout.activities;

import android.view.View;

/**
 * Tapping the bed time shows how to slide its dial.
 */
class BedTimeContainerClickListener implements View.OnClickListener {

    private final LogSleepActivity activity;

    BedTimeContainerClickListener(LogSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.displayBedTimeSlideInHelper();
    }
}
