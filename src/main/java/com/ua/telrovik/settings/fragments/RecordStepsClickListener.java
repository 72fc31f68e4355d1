package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to GoogleFitSensorDetailsFragment.onRecordStepsClicked.
 */
class RecordStepsClickListener implements View.OnClickListener {

    private final GoogleFitSensorDetailsFragment target;

    RecordStepsClickListener(GoogleFitSensorDetailsFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onRecordStepsClicked();
    }
}
