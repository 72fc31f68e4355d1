/*
 * Part of the stand-in for HTC's band transport library (outside code, not served by any
 * registry): hands out the one BluetoothController of the process. The companion's files also
 * name it BluetoothAdapterProvider, BluetoothSupport and PeerManager.getController; they point
 * here.
 */
package com.htc.bluetooth.adapter;

import android.content.Context;

import com.htc.bluetooth.core.BluetoothController;

public final class BluetoothHelper {

    /** Lets the screens go on with a known band while the adapter reports off. */
    public static boolean bypassBluetoothCheck = false;

    private static BluetoothController sController;

    private BluetoothHelper() {
    }

    public static synchronized BluetoothController getController(Context context) {
        if (sController == null) {
            sController = new BluetoothController(context);
        }
        return sController;
    }
}
