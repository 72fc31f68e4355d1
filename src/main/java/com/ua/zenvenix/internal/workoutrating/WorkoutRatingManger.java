package com.ua.zenvenix.internal.workoutrating;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * Records workout ratings.
 */
public interface WorkoutRatingManger {

    WorkoutRating createRating(WorkoutRating rating) throws UaException;

    Request createRating(WorkoutRating rating, CreateCallback<WorkoutRating> callback);
}
