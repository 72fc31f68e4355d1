package com.ua.zenvenix.premium.workout;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.internal.GsonParcels;

/**
 * The premium workout transfer object.
 */
public class WorkoutImpl extends com.ua.zenvenix.workout.WorkoutImpl implements Workout {

    public static final Parcelable.Creator<WorkoutImpl> CREATOR = new Parcelable.Creator<WorkoutImpl>() {
        @Override
        public WorkoutImpl createFromParcel(Parcel source) {
            return readLocalState(GsonParcels.read(source, WorkoutImpl.class), source);
        }

        @Override
        public WorkoutImpl[] newArray(int size) {
            return new WorkoutImpl[size];
        }
    };

    public WorkoutImpl() {
        super();
    }

    public WorkoutImpl(WorkoutBuilderImpl builder) {
        super(builder);
    }
}
