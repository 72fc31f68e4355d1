package com.ua.telrovik.logworkout.activities;

import android.view.View;

/**
 * The log sleep button.
 */
class LogSleepButtonListener implements View.OnClickListener {

    private final LogSleepActivity activity;

    LogSleepButtonListener(LogSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logSleep();
    }
}
