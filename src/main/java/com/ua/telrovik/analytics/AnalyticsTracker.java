package com.ua.telrovik.analytics;

import android.util.Log;

import com.crashlytics.android.answers.CustomEvent;

/**
 * Reports the app's custom analytics events. No analytics service is reachable here, so an event
 * goes to the log.
 */
public final class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    private AnalyticsTracker() {
    }

    public static void track(CustomEvent event) {
        Log.i(TAG, event.toString());
    }

    public static void logEvent(CustomEvent event) {
        track(event);
    }
}
