package com.htc.lib1.cc.util.a;

import android.content.Context;
import android.os.Build;

/**
 * Under the name the files give: whether this phone is an HTC phone, whose home screen offers
 * the app shortcut.
 */
public final class a_2 {

    private a_2() {
    }

    public static boolean a(Context context) {
        return "HTC".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
