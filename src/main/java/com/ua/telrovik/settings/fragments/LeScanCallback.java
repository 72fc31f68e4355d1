package com.ua.telrovik.settings.fragments;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Adds each device that the scan finds to the scan dialog's list, on the main thread.
 */
class LeScanCallback implements BluetoothAdapter.LeScanCallback {

    private final SensorIntroFragment fragment;

    LeScanCallback(SensorIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.deviceAdapter != null) {
                    fragment.deviceAdapter.addDevice(device);
                }
            }
        });
    }
}
