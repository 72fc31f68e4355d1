package com.ua.telrovik.settings.fragments;

/**
 * Ends the scan after its time is up.
 */
class ScanTimeoutRunnable implements Runnable {

    private final SensorIntroFragment fragment;

    ScanTimeoutRunnable(SensorIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bluetoothAdapter != null) {
            fragment.setScanning(false);
        }
    }
}
