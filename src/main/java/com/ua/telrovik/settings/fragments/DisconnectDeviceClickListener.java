package com.ua.telrovik.settings.fragments;

import android.view.View;

/**
 * Passes a click to GoogleFitSensorDetailsFragment.onDisconnectDevice.
 */
class DisconnectDeviceClickListener implements View.OnClickListener {

    private final GoogleFitSensorDetailsFragment target;

    DisconnectDeviceClickListener(GoogleFitSensorDetailsFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onDisconnectDevice();
    }
}
