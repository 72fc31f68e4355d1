package com.htc.watch.companion.utils;

import android.content.Context;
import android.text.TextUtils;

import com.htc.bluetooth.device.PeerConverter;
import com.htc.logging.Logger;
import com.htc.watch.companion.settings.AppSettings;

/**
 * Forgets the band: disconnects it, removes its Bluetooth bond, and clears what the companion
 * kept about it, so that the next start offers pairing again.
 */
public final class resetUtils {

    private static final String TAG = "resetUtils";

    private resetUtils() {
    }

    public static void resetDevice(Context context) {
        String address = AppSettings.GetInstance().getLastDeviceAddress();
        Logger.info(TAG, "resetDevice " + address);
        ConnectionUtils conn = ConnectionUtils.getInstance();
        if (!TextUtils.isEmpty(address)) {
            if (conn != null) {
                conn.disconnectPeer(address);
            }
            ConnectionUtils.removeBound(PeerConverter.fromAddress(address));
        }
        AppSettings.GetInstance().clearAllPreference(address);
        AppSettings.GetInstance().setLastDeviceAddress("", true);
    }
}
