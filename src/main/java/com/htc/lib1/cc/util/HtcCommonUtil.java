package com.htc.lib1.cc.util;

import android.content.Context;

/**
 * The theme of HTC screens. Every skin and category uses the application's theme (the platform's
 * light theme when the application names none).
 */
public final class HtcCommonUtil {

    private HtcCommonUtil() {
    }

    public static int getThemeResId(Context context, int category) {
        int theme = context.getApplicationInfo().theme;
        return theme != 0 ? theme : android.R.style.Theme_DeviceDefault_Light;
    }
}
