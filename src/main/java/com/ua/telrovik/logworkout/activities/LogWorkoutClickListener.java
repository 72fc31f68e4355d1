package com.ua.telrovik.logworkout.activities;

import android.view.View;

/**
 * The log (or start) button of the log and track screens.
 */
class LogWorkoutClickListener implements View.OnClickListener {

    private final LogWorkoutActivity activity;

    LogWorkoutClickListener(LogWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.createUpgradeLoaderCallbacks();
    }
}
