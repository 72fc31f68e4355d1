package com.htc.lib1.cc.calypso;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

/**
 * The phone's Bluetooth switch for the Calypso screens.
 */
public final class BluetoothHelper {

    /** The request code of the system dialog that turns Bluetooth on. */
    public static final int REQUEST_ENABLE_BT = 3001;

    private BluetoothHelper() {
    }

    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user, in the system dialog, to turn Bluetooth on. */
    public static void requestEnable(Activity activity) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
    }
}
