package com.ua.telrovik.logworkout.activities;

import android.os.Parcelable;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.activitytype.ActivityType;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.workout.WorkoutBuilder;

/**
 * Once the logged workout's activity type is fetched, works out the calories burned (-1 when the
 * type can't be had) and finishes the log with the workout.
 */
class WorkoutSubmitCallback implements FetchCallback<ActivityType> {

    private final LogWorkoutActivity activity;
    private final User user;
    private final long durationSeconds;
    private final double distanceMeters;
    private final WorkoutBuilder builder;
    private final Parcelable bbParcel;

    WorkoutSubmitCallback(LogWorkoutActivity activity, User user, long durationSeconds, double distanceMeters,
                          WorkoutBuilder builder, Parcelable bbParcel) {
        this.activity = activity;
        this.user = user;
        this.durationSeconds = durationSeconds;
        this.distanceMeters = distanceMeters;
        this.builder = builder;
        this.bbParcel = bbParcel;
    }

    @Override
    public void onFetched(ActivityType activityType, UaException exception) {
        activity.hideSpinner();
        if (exception != null || activityType == null) {
            UaLog.error("Unable to fetch the activity type for calories", exception);
            builder.setMetabolicEnergyTotal(-1.0);
        } else {
            builder.setMetabolicEnergyTotal(activity.mUaSdk.getMetabolicEnergyCalculator()
                    .calculateJoules(user, activityType, durationSeconds, distanceMeters));
        }
        LogWorkoutActivity.finishWithWorkout(activity, builder, bbParcel);
    }
}
