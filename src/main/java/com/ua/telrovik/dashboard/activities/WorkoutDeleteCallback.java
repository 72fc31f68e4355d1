package com.ua.telrovik.dashboard.activities;

import android.widget.Toast;

import com.ua.telrovik.R;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.workout.Workout;

/**
 * The workout behind the post was deleted, and its post with it: the screen closes, telling the
 * feed; on failure a toast tells of the error.
 */
class WorkoutDeleteCallback implements DeleteCallback<EntityRef<Workout>> {

    private final SinglePostActivity activity;

    WorkoutDeleteCallback(SinglePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleted(EntityRef<Workout> ref, UaException exception) {
        if (exception == null) {
            activity.finishWithDeletion();
        } else {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
