/*
 * Fetches one workout in the background for the ref given at construction and wraps it in a
 * WorkoutResponse. The constructor injects mUaSDK from the application object graph, which has to
 * happen before loadData can use it.
 */
package com.ua.telrovik.dashboard.loaders;

import android.content.Context;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.loaders.responses.WorkoutResponse;
import com.ua.telrovik.loaders.BaseLoader;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutRef;

import javax.inject.Inject;

public class GetWorkoutLoader extends BaseLoader {

    @Inject Ua mUaSDK;
    private WorkoutRef workoutRef;

    @Override
    protected Object loadData() throws UaException {
        return loadWorkout();
    }

    public GetWorkoutLoader(Context context, WorkoutRef workoutRef) {
        super(context);
        BaseApplication.getInstance().getObjectGraph().inject(this);
        this.workoutRef = workoutRef;
    }

    protected WorkoutResponse loadWorkout() throws UaException {
        // The false flag is passed straight to fetchWorkout; any UaException propagates out of
        // loadData.
        Workout workout = mUaSDK.getWorkoutManager().fetchWorkout(workoutRef, false);
        return new WorkoutResponse(workout);
    }

}
