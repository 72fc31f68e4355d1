package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to GoogleFitSensorDetailsFragment.onRevokeAccess.
 */
class RevokeAccessClickListener implements View.OnClickListener {

    private final GoogleFitSensorDetailsFragment target;

    RevokeAccessClickListener(GoogleFitSensorDetailsFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onRevokeAccess();
    }
}
