package com.ua.telrovik.logworkout.utils;

import com.ua.telrovik.logworkout.activities.WorkoutProgressState;
import com.ua.telrovik.util.SharedPreferencesUtils;

/**
 * Keeps the goals of the tracked workout, and tells its state, through the shared preferences,
 * so that the progress screen can be rebuilt while the record service runs on.
 */
public final class TrackWorkoutChecker {

    private TrackWorkoutChecker() {
    }

    /**
     * Whether the progress screen is to record: a workout that the track screen has just handed
     * over (still ENDED, as it hands over) or one that records on; not a paused one.
     */
    public static boolean isRecording(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutProgressState() != WorkoutProgressState.PAUSED;
    }

    public static boolean isPaused(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutProgressState() == WorkoutProgressState.PAUSED;
    }

    public static boolean hasActiveWorkout(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutProgressState() != WorkoutProgressState.ENDED;
    }

    public static void setGoalDistance(SharedPreferencesUtils prefs, double distance) {
        prefs.setTrackWorkoutGoalDistance(distance);
    }

    public static double getGoalDistance(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutGoalDistance();
    }

    public static void setGoalDuration(SharedPreferencesUtils prefs, long duration) {
        prefs.setTrackWorkoutGoalDuration(duration);
    }

    public static long getGoalDuration(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutGoalDuration();
    }

    public static void setHeartRateDeviceConnected(SharedPreferencesUtils prefs, int device) {
        prefs.setTrackWorkoutDeviceInt(device);
    }

    public static int getHeartRateDeviceConnected(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutDeviceInt();
    }

    public static void setHasDistance(SharedPreferencesUtils prefs, boolean hasDistance) {
        prefs.setTrackWorkoutTypeCanUseGps(hasDistance);
    }

    public static boolean getHasDistance(SharedPreferencesUtils prefs) {
        return prefs.isTrackWorkoutTypeCanUseGps();
    }

    public static void setGoalActivityTypeId(SharedPreferencesUtils prefs, int activityTypeId) {
        prefs.setTrackWorkoutSubtypeId(activityTypeId);
    }

    public static Integer getGoalActivityTypeId(SharedPreferencesUtils prefs) {
        return prefs.getTrackWorkoutSubtypeId();
    }
}
