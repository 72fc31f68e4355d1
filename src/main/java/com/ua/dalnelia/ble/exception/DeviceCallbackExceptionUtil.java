package com.ua.dalnelia.ble.exception;

import android.bluetooth.BluetoothGatt;

import com.ua.dalnelia.exception.DeviceCallbackException;

public final class DeviceCallbackExceptionUtil {

    private DeviceCallbackExceptionUtil() {
    }

    /** @return null for GATT_SUCCESS, else an exception that carries the status */
    public static DeviceCallbackException getDiscoveredCallbackException(int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            return null;
        }
        return new DeviceCallbackException("GATT status " + status, status);
    }
}
