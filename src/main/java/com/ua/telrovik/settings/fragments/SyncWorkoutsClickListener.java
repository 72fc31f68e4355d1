package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to GoogleFitSensorDetailsFragment.onSyncWorkoutsClicked.
 */
class SyncWorkoutsClickListener implements View.OnClickListener {

    private final GoogleFitSensorDetailsFragment target;

    SyncWorkoutsClickListener(GoogleFitSensorDetailsFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onSyncWorkoutsClicked();
    }
}
