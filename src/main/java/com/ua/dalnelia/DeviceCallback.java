package com.ua.dalnelia;

import com.ua.dalnelia.exception.DeviceCallbackException;

/**
 * Hears a connection's state changes (the BluetoothProfile states: 0 disconnected, 1 connecting,
 * 2 connected, 3 disconnecting; 4 a connection timeout, -1 a refused connect) and the end of
 * feature discovery. The exception is null when the GATT status was success.
 */
public interface DeviceCallback {

    void onStatusChanged(DeviceConnection connection, int status, DeviceCallbackException exception);

    void onFeaturesDiscovered(DeviceConnection connection, DeviceCallbackException exception);
}
