package com.ua.telrovik.rx.onsubscribe;

import com.ua.zenvenix.workout.WorkoutManager;
import com.ua.zenvenix.workout.WorkoutRef;

/**
 * The name under which some screens use {@link com.ua.telrovik.rx.sources.WorkoutTimeSeriesOnSubscribe}.
 */
public class WorkoutTimeSeriesOnSubscribe extends com.ua.telrovik.rx.sources.WorkoutTimeSeriesOnSubscribe {

    public WorkoutTimeSeriesOnSubscribe(WorkoutRef workoutRef, WorkoutManager workoutManager) {
        super(workoutRef, workoutManager);
    }
}
