package com.ua.telrovik.logworkout.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the WorkoutType instances that writeToParcel wrote.
 */
public class WorkoutTypeCreator implements Parcelable.Creator<WorkoutType> {

    @Override
    public WorkoutType createFromParcel(Parcel in) {
        return new WorkoutType(in);
    }

    @Override
    public WorkoutType[] newArray(int size) {
        return new WorkoutType[size];
    }
}
