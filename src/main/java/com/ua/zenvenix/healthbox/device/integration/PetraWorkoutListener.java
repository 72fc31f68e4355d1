/*
 * Receives a completed Workout with its PetraActivityType and title; set via
 * Petra.setPetraWorkoutListener.
 */
package com.ua.zenvenix.healthbox.device.integration;

import com.ua.zenvenix.workout.Workout;

public interface PetraWorkoutListener {
    void onWorkoutCompleted(Workout workout, PetraActivityType activityType, String activityTitle);
}
