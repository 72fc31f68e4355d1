package com.ua.zenvenix.workout;

import com.google.gson.annotations.SerializedName;

/**
 * A speed sample of a workout's time series.
 */
public class WorkoutSpeedEntry {

    @SerializedName("offset")
    double offset;
    @SerializedName("speed")
    Double speed;

    public WorkoutSpeedEntry() {
    }

    public WorkoutSpeedEntry(double offset, Double speed) {
        this.offset = offset;
        this.speed = speed;
    }

    public double getOffset() {
        return offset;
    }

    public Double getSpeed() {
        return speed;
    }
}
