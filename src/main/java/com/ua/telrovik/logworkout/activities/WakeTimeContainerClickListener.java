package com.ua.telrovik.logworkout.activities;

import android.view.View;

/**
 * Tapping the wake time shows how to slide its dial.
 */
class WakeTimeContainerClickListener implements View.OnClickListener {

    private final LogSleepActivity activity;

    WakeTimeContainerClickListener(LogSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.displayWakeTimeSlideInHelper();
    }
}
