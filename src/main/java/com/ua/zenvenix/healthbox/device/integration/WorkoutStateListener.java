/*
 * Set via Petra.setWorkoutStateListener; receives each workout transition as previous and current
 * WorkoutState.
 */
package com.ua.zenvenix.healthbox.device.integration;

public interface WorkoutStateListener {

    void onWorkoutStateChanged(WorkoutState previousState, WorkoutState currentState);


}
