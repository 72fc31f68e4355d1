/*
 * Workout states paired as previous and current in WorkoutStateListener and WorkoutStatusCallback.
 */
package com.ua.zenvenix.healthbox.device.integration;

public enum WorkoutState {
    NONE,
    RECORDING,
    PAUSED,
    STOPPED
}
