package com.ua.zenvenix.premium.workout;

/**
 * Builds a premium workout.
 */
public interface WorkoutBuilder extends com.ua.zenvenix.workout.WorkoutBuilder {

    @Override
    Workout build();
}
