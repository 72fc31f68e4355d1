package com.ua.telrovik.settings.fragments;

import android.content.DialogInterface;

/**
 * Ends the scan when the user closes the scan dialog.
 */
class ScanCancelListener implements DialogInterface.OnCancelListener {

    private final SensorIntroFragment fragment;

    ScanCancelListener(SensorIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.setScanning(false);
    }
}
