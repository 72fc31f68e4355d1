package com.ua.telrovik.sensor.prefs;

import com.ua.telrovik.util.SharedPreferencesUtils;

/**
 * Google Fit's sync settings: whether it is on, and the end of the last synced time span (before
 * the first sync, the steps history's last check: today's start unless a read went further).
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
        return SensorPrefs.get().getLong(LAST_SYNC_TIME, prefs.getGoogleFitStepsHistoryChecked());
    }

    public static void setLastSyncTime(SharedPreferencesUtils prefs, long time) {
        SensorPrefs.get().edit().putLong(LAST_SYNC_TIME, time).apply();
    }
}
