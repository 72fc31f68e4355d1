package com.htc.lib1.cc.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The theme of HTC screens. Every skin and category uses the screen's own theme from the manifest,
 * else the application's (the platform's light theme when neither names one).
 */
public final class HtcCommonUtil {

    private HtcCommonUtil() {
    }

    public static int getThemeResId(Context context, int category) {
        int theme = 0;
        if (context instanceof Activity) {
            try {
                theme = context.getPackageManager()
                        .getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
            } catch (PackageManager.NameNotFoundException e) {
                theme = 0;
            }
        }
        if (theme == 0) {
            theme = context.getApplicationInfo().theme;
        }
        return theme != 0 ? theme : android.R.style.Theme_DeviceDefault_Light;
    }
}
