package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.workout.WorkoutRef;

/**
 * A badge that a user gave one of their workouts.
 */
public interface WorkoutRating extends Entity<EntityRef<WorkoutRating>> {

    RatingBadgeRef getRatingBadgeRef();

    WorkoutRef getWorkoutRef();
}
