package com.ua.telrovik.settings;

/**
 * Told when a device needs Bluetooth and it is off.
 */
public interface BluetoothRequiredListener {

    void onBluetoothRequired();
}
