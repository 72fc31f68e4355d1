package com.ua.telrovik.sensor.prefs;

import com.ua.telrovik.util.SharedPreferencesUtils;

/**
 * Google Fit's activity settings: whether it is connected, what it records, and how far its
 * history has been read.
 */
public final class ActivitySensorPrefs {

    private static final String LAST_READ_END_TIME = "googleFitLastReadEndTime";

    private ActivitySensorPrefs() {
    }

    public static boolean isGoogleFitEnabled(SharedPreferencesUtils prefs) {
        return prefs.isGoogleFitEnabled();
    }

    public static boolean isConnected(SharedPreferencesUtils prefs) {
        return prefs.isGoogleFitEnabled();
    }

    public static boolean isSensorEnabled(SharedPreferencesUtils prefs) {
        return prefs.isGoogleFitEnabled() && prefs.isGoogleFitActivityRecordingEnabled();
    }

    public static boolean isGoogleFitActivityRecordingEnabled(SharedPreferencesUtils prefs) {
        return prefs.isGoogleFitActivityRecordingEnabled();
    }

    public static boolean isGoogleFitLogWorkoutsEnabled(SharedPreferencesUtils prefs) {
        return prefs.isGoogleFitLogWorkoutsEnabled();
    }

    public static long getLastCheckedTime(SharedPreferencesUtils prefs) {
        return prefs.getGoogleFitStepsHistoryChecked();
    }

    public static long getLastReadEndTime(SharedPreferencesUtils prefs) {
        return SensorPrefs.get().getLong(LAST_READ_END_TIME, 0L);
    }

    public static void setLastReadEndTime(SharedPreferencesUtils prefs, long endTime) {
        SensorPrefs.get().edit().putLong(LAST_READ_END_TIME, endTime).apply();
        prefs.setGoogleFitStepsHistoryChecked(endTime);
    }
}
