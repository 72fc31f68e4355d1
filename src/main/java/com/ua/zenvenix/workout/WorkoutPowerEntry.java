package com.ua.zenvenix.workout;

import com.google.gson.annotations.SerializedName;

/**
 * A power sample of a workout's time series.
 */
public class WorkoutPowerEntry {

    @SerializedName("offset")
    double offset;
    @SerializedName("power")
    Double power;

    public WorkoutPowerEntry() {
    }

    public WorkoutPowerEntry(double offset, Double power) {
        this.offset = offset;
        this.power = power;
    }

    public double getOffset() {
        return offset;
    }

    public Double getPower() {
        return power;
    }
}
