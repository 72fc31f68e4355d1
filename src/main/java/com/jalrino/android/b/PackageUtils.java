package com.jalrino.android.b;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jalrino.android.apiv1.MFPImpl;

/** What the phone can open. */
public final class PackageUtils {

    private PackageUtils() {
    }

    /** @return whether the app with this package is installed */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** @return whether an app on the phone opens this link */
    public static boolean canOpenUri(Context context, String uri) {
        return MFPImpl.canOpenUri(context, uri);
    }
}
