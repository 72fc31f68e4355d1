package com.ua.telrovik.sensor.prefs;

import com.ua.telrovik.util.SharedPreferencesUtils;

/**
 * Google Fit's sync settings: whether it is on, and the end of the last synced time span.
 */
public final class GoogleFitPrefs {

    private static final String LAST_SYNC_TIME = "googleFitLastSyncTime";

    private GoogleFitPrefs() {
    }

    public static boolean isEnabled(SharedPreferencesUtils prefs) {
        return prefs.isGoogleFitEnabled();
    }

    public static boolean isGoogleFitEnabled(SharedPreferencesUtils prefs) {
        return prefs.isGoogleFitEnabled();
    }

    public static long getLastSyncTime(SharedPreferencesUtils prefs) {
        return SensorPrefs.get().getLong(LAST_SYNC_TIME, 0L);
    }

    public static void setLastSyncTime(SharedPreferencesUtils prefs, long time) {
        SensorPrefs.get().edit().putLong(LAST_SYNC_TIME, time).apply();
    }
}
