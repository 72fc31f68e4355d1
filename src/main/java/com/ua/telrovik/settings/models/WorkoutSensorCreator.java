package com.ua.telrovik.settings.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a workout sensor back from a parcel.
 */
class WorkoutSensorCreator implements Parcelable.Creator<WorkoutSensor> {

    @Override
    public WorkoutSensor createFromParcel(Parcel in) {
        return new WorkoutSensor(in);
    }

    @Override
    public WorkoutSensor[] newArray(int size) {
        return new WorkoutSensor[size];
    }
}
