package com.ua.zenvenix.workout;

import com.google.gson.annotations.SerializedName;

/**
 * A position sample of a workout's time series.
 */
public class WorkoutPositionEntry {

    @SerializedName("offset")
    double offset;
    @SerializedName("lat")
    Double latitude;
    @SerializedName("lng")
    Double longitude;
    @SerializedName("elevation")
    Double elevation;

    public WorkoutPositionEntry() {
    }

    public WorkoutPositionEntry(double offset, Double latitude, Double longitude, Double elevation) {
        this.offset = offset;
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;
    }

    public double getOffset() {
        return offset;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getElevation() {
        return elevation;
    }
}
