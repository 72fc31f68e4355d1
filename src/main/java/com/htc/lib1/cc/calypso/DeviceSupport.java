package com.htc.lib1.cc.calypso;

import android.bluetooth.BluetoothAdapter;

/**
 * Whether this phone can use the wearables and sensors: it needs a Bluetooth adapter.
 */
public final class DeviceSupport {

    private DeviceSupport() {
    }

    public static boolean isSupported() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }
}
