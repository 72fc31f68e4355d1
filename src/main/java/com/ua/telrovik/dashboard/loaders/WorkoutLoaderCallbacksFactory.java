package com.ua.telrovik.dashboard.loaders;

import com.ua.zenvenix.workout.Workout;

/**
 * Receives the workout that a {@link GetWorkoutLoaderCallbacks} load fetched.
 */
public interface WorkoutLoaderCallbacksFactory {

    void onWorkoutLoaded(Workout workout);
}
