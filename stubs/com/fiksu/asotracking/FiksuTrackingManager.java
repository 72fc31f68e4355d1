/*
 * Stand-in for the Fiksu install-tracking SDK's FiksuTrackingManager (not served). Install
 * tracking stand-in: it records calls in the log and sends nothing.
 */
package com.fiksu.asotracking;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class FiksuTrackingManager {

    private static final String TAG = "FiksuTrackingManager";

    private static boolean initialized;

    public static void initialize(Application application) {
        initialized = true;
        Log.d(TAG, "Install tracking started for " + application.getPackageName());
    }

    public static void uploadPurchase(Context context, PurchaseEvent event, double price, String currency) {
        if (!initialized) {
            Log.w(TAG, "uploadPurchase before initialize");
            return;
        }
        Log.d(TAG, "Purchase " + event + ": " + price + " " + currency);
    }
}
