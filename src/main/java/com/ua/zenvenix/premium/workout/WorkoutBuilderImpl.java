package com.ua.zenvenix.premium.workout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds premium workouts.
 */
public class WorkoutBuilderImpl extends com.ua.zenvenix.workout.WorkoutBuilderImpl implements WorkoutBuilder {

    public static final Parcelable.Creator<WorkoutBuilderImpl> CREATOR = new Parcelable.Creator<WorkoutBuilderImpl>() {
        @Override
        public WorkoutBuilderImpl createFromParcel(Parcel source) {
            return new WorkoutBuilderImpl(source);
        }

        @Override
        public WorkoutBuilderImpl[] newArray(int size) {
            return new WorkoutBuilderImpl[size];
        }
    };

    public WorkoutBuilderImpl() {
        super();
    }

    public WorkoutBuilderImpl(com.ua.zenvenix.workout.Workout workout, boolean withSamples) {
        super(workout, withSamples);
    }

    private WorkoutBuilderImpl(Parcel in) {
        super(in);
    }

    @Override
    public Workout build() {
        return new WorkoutImpl(this);
    }
}
