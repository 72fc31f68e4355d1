/*
 * Opens another installed app by its package name from the application context, and opens a store
 * page for that package instead when no launchable activity is found; any failure is only logged.
 */
package com.ua.telrovik.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ua.telrovik.config.BaseApplication;
import com.ua.zenvenix.UaLog;

public class JalrinoUtils {

    private static final String MAP_MY_FITNESS_PAL_PACKAGE = "com.jalrino.android";

    public static void startJalrinoApp() {

        PackageManager pm = BaseApplication.getAppContext().getPackageManager();
        try {
            Intent launchIntent = pm.getLaunchIntentForPackage(MAP_MY_FITNESS_PAL_PACKAGE);

            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // which is the case when the app is not installed.
            if(launchIntent == null) {
                Intent myFitnessViewIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jalrino.android"));
                // The start comes from the application context rather than an activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK for that.
                myFitnessViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getAppContext().startActivity(myFitnessViewIntent);
            } else {
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                BaseApplication.getAppContext().startActivity(launchIntent);
            }
        } catch (Exception e) {
            // Every exception is logged and swallowed, so the caller cannot tell whether anything
            // opened.
            UaLog.error("Error in createNutritionPost", e);
        }
    }
}
