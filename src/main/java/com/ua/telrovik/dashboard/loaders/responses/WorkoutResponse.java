package com.ua.telrovik.dashboard.loaders.responses;

import com.ua.zenvenix.workout.Workout;

/**
 * The workout a workout load fetched.
 */
public class WorkoutResponse {

    public final Workout workout;

    public WorkoutResponse(Workout workout) {
        this.workout = workout;
    }
}
