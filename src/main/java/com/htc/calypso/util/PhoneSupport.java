package com.htc.calypso.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether this device is a phone (has telephony), so that calls can be forwarded to the band.
 */
public final class PhoneSupport {

    private PhoneSupport() {
    }

    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }
}
