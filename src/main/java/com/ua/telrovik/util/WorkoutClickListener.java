package com.ua.telrovik.util;

import android.content.Context;
import android.view.View;

import com.ua.telrovik.dash.activities.details.WorkoutSummaryActivity;
import com.ua.zenvenix.workout.WorkoutRef;

/**
 * A tap on a workout in a post opens the workout's summary.
 */
class WorkoutClickListener implements View.OnClickListener {

    private final WorkoutRef workoutRef;
    private final Context context;

    WorkoutClickListener(WorkoutRef workoutRef, Context context) {
        this.workoutRef = workoutRef;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        WorkoutSummaryActivity.start(context, workoutRef);
    }
}
