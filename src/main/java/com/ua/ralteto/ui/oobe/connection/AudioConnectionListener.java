package com.ua.ralteto.ui.oobe.connection;

import android.bluetooth.BluetoothDevice;

/** Hears the headphones' audio link come and go. */
public interface AudioConnectionListener {

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);
}
