/*
 * Starts a workout load and hands the fetched workout to the listener. loadWorkout stores the ref
 * in a Bundle under key_workout_ref and starts the loader. createLoader reads the same key back to
 * build a GetWorkoutLoader, and deliverResult forwards the response's workout.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.responses.WorkoutResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.zenvenix.workout.WorkoutRef;

public class GetWorkoutLoaderCallbacks extends BaseLoaderCallbacks {

    @Override
    public void deliverResult(Object result) {
        deliverWorkout((WorkoutResponse) result);
    }

    public GetWorkoutLoaderCallbacks(Context context) {
        super(context);
    }

    @Override
    protected BaseLoader createLoader(Bundle args) {
        return createWorkoutLoader(args);
    }

    protected GetWorkoutLoader createWorkoutLoader(Bundle args) {
        // The key must match the one used in loadWorkout; a bundle without it gives the loader a
        // null ref.
        WorkoutRef workoutRef = (WorkoutRef) args.getParcelable("key_workout_ref");
        return new GetWorkoutLoader(this.context, workoutRef);
    }

    /**
     * listener must implement WorkoutLoaderCallbacksFactory, or this cast throws.
     */
    public void deliverWorkout(WorkoutResponse response) {
        ((WorkoutLoaderCallbacksFactory) listener).onWorkoutLoaded(response.workout);
    }

    /**
     * Errors never reach the listener, so after a failed load onWorkoutLoaded is just not called.
     */
    @Override
    public void deliverError(Exception e) {
        // load errors are ignored
    }

    public void loadWorkout(LoaderManager loaderManager, WorkoutRef ref) {
        Bundle args = new Bundle();
        args.putParcelable("key_workout_ref", ref);
        super.startLoader(loaderManager, args);
    }

    /**
     * The workout screens' name for the listener that this callbacks hands the workout to.
     */
    public interface OnWorkoutLoadedListener extends WorkoutLoaderCallbacksFactory {
    }
}
