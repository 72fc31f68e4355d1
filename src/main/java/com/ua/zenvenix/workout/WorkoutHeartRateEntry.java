package com.ua.zenvenix.workout;

import com.google.gson.annotations.SerializedName;

/**
 * A heart rate sample of a workout's time series, in beats per minute.
 */
public class WorkoutHeartRateEntry {

    @SerializedName("offset")
    double offset;
    @SerializedName("bpm")
    int bpm;

    public WorkoutHeartRateEntry() {
    }

    public WorkoutHeartRateEntry(double offset, int bpm) {
        this.offset = offset;
        this.bpm = bpm;
    }

    public double getOffset() {
        return offset;
    }

    public int getBpm() {
        return bpm;
    }
}
