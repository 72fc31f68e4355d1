package com.htc.lib1.cc.util.a;

import android.content.Context;
import android.os.Build;

/**
 * Whether this phone is an HTC phone, whose home screen offers the app shortcut.
 */
public final class HtcPhoneUtil {

    private HtcPhoneUtil() {
    }

    public static boolean isHtcPhone(Context context) {
        return "HTC".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
