package com.ua.telrovik.logworkout.activities;

/**
 * Where a tracked workout stands; kept in the shared preferences so that the dashboard and the
 * notification can tell whether one is running.
 */
public enum WorkoutProgressState {
    RECORDING,
    PAUSED,
    ENDED
}
