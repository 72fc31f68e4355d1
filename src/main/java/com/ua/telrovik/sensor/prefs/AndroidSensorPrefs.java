package com.ua.telrovik.sensor.prefs;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ua.telrovik.util.SharedPreferencesUtils;

/**
 * The phone's step counter: whether it exists and records, the first cumulative reading taken
 * (the baseline) and the reading at the last sync (the offset that the next delta counts from).
 */
public final class AndroidSensorPrefs {

    private static final String BASELINE_STEPS = "androidSensorBaselineSteps";
    private static final String STEP_OFFSET = "androidSensorStepOffset";

    private AndroidSensorPrefs() {
    }

    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
    }

    public static boolean isAvailable(Context context) {
        return isSupported(context);
    }

    public static boolean isEnabled(SharedPreferencesUtils prefs) {
        return prefs.isAndroidSensorActivityRecordingEnabled();
    }

    public static boolean isAndroidSensorEnabled(SharedPreferencesUtils prefs) {
        return prefs.isAndroidSensorActivityRecordingEnabled();
    }

    public static boolean isRecordingEnabled(SharedPreferencesUtils prefs) {
        return prefs.isAndroidSensorActivityRecordingEnabled();
    }

    public static boolean isActivityRecordingEnabled(SharedPreferencesUtils prefs) {
        return prefs.isAndroidSensorActivityRecordingEnabled();
    }

    public static int getBaselineSteps(SharedPreferencesUtils prefs) {
        return SensorPrefs.get().getInt(BASELINE_STEPS, 0);
    }

    public static void setBaselineSteps(SharedPreferencesUtils prefs, int steps) {
        SensorPrefs.get().edit().putInt(BASELINE_STEPS, steps).apply();
    }

    public static int getStepOffset(SharedPreferencesUtils prefs) {
        return SensorPrefs.get().getInt(STEP_OFFSET, 0);
    }

    public static void setStepOffset(SharedPreferencesUtils prefs, int steps) {
        SensorPrefs.get().edit().putInt(STEP_OFFSET, steps).apply();
    }
}
