package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.loaders.WorkoutLoaderCallbacksFactory;
import com.ua.telrovik.dashboard.views.FeedMediaView;
import com.ua.zenvenix.workout.Workout;

/**
 * The post's workout arrived: its details (heart rate, intensity, willpower) join the post.
 */
class WorkoutLoaderCallbacks implements WorkoutLoaderCallbacksFactory {

    private final SinglePostActivity activity;

    WorkoutLoaderCallbacks(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWorkoutLoaded(Workout workout) {
        if (workout != null && activity.feedView instanceof FeedMediaView) {
            ((FeedMediaView) activity.feedView).setWorkoutDetails(workout);
        }
    }
}
