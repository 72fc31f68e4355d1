package com.ua.telrovik.settings;

import android.app.Activity;

import com.ua.dalnelia.ui.connection.BluetoothConnectivityUtil;
import com.ua.dalnelia.ui.connection.LocationUtil;

/**
 * Pairing needs Bluetooth and location on: asks the user to turn on what is off.
 */
public final class ConnectivityChecker {

    private ConnectivityChecker() {
    }

    /** True when both are on; otherwise shows the prompt for the first one that is off. */
    public static boolean check(Activity activity, BluetoothConnectivityUtil bluetooth, LocationUtil location) {
        if (!bluetooth.isConnected(activity)) {
            bluetooth.showIfNotAlreadyShown(activity);
            return false;
        }
        if (!location.isConnected(activity)) {
            location.showIfNotAlreadyShown(activity);
            return false;
        }
        return true;
    }
}
