package com.ua.telrovik.settings.fragments;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;

import com.ua.zenvenix.recorder.data.BluetoothServiceType;

/**
 * Pairs the device that the user picked: remembers it for each service the sensor offers, marks
 * it connected, and opens the sensor's details.
 */
class DeviceSelectListener implements DialogInterface.OnClickListener {

    private final SensorIntroFragment fragment;

    DeviceSelectListener(SensorIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.setScanning(false);
        dialog.dismiss();
        BluetoothDevice device = fragment.deviceAdapter.getDevice(which);
        for (BluetoothServiceType type : fragment.getServiceTypes()) {
            fragment.prefsUtil.setBluetoothDevice(type, device.getAddress());
        }
        fragment.prefsUtil.setBluetoothDeviceConnected(fragment.sensor.getSensorType().getBluetoothServiceType(),
                device.getAddress());
        if (fragment.callback != null) {
            fragment.callback.onConnectClicked(fragment.sensor.getSensorType().getConnection());
        }
    }
}
