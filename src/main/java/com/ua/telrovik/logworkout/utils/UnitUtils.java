package com.ua.telrovik.logworkout.utils;

import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.voice.utils.IntervalType;

/**
 * Whether a workout shows speed rather than pace, and the tracked workout's goals as the
 * notification and the voice feedback read them from the shared preferences.
 */
public final class UnitUtils {

    /** Bike rides show speed; the other activity types show pace. */
    private static final int BIKE_RIDE = 11;

    private UnitUtils() {
    }

    public static boolean isSpeedActivity(int activityTypeId) {
        return activityTypeId == BIKE_RIDE;
    }

    public static boolean isSpeedActivityType(int activityTypeId) {
        return isSpeedActivity(activityTypeId);
    }

    public static boolean usesSpeed(int activityTypeId) {
        return isSpeedActivity(activityTypeId);
    }

    /** No setting lets the user ask for speed over pace, so the activity type decides alone. */
    public static boolean isSpeedPreferred(SharedPreferencesUtils prefs) {
        return false;
    }

    /** No setting turns the session check off. */
    public static boolean isSessionCheckDisabled(SharedPreferencesUtils prefs) {
        return false;
    }

    /** Until the voice settings are loaded, feedback comes by time. */
    public static IntervalType getStoredIntervalMetric(SharedPreferencesUtils prefs) {
        return IntervalType.DURATION;
    }

    public static double getGoalDistance(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutGoalDistance();
    }

    public static long getGoalDuration(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutGoalDuration();
    }

    public static boolean isHrDeviceConnected(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutDeviceInt() != -1;
    }

    public static int getSubWorkoutId(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutSubtypeId();
    }
}
