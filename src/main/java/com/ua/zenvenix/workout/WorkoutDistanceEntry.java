package com.ua.zenvenix.workout;

import com.google.gson.annotations.SerializedName;

/**
 * A distance sample of a workout's time series.
 */
public class WorkoutDistanceEntry {

    @SerializedName("offset")
    double offset;
    @SerializedName("distance")
    Double distance;

    public WorkoutDistanceEntry() {
    }

    public WorkoutDistanceEntry(double offset, Double distance) {
        this.offset = offset;
        this.distance = distance;
    }

    public double getOffset() {
        return offset;
    }

    public Double getDistance() {
        return distance;
    }
}
