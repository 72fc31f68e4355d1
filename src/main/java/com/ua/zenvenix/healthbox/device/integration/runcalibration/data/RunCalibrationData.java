package com.ua.zenvenix.healthbox.device.integration.runcalibration.data;

import com.google.gson.annotations.SerializedName;

/**
 * What the band used for a run's distance: its calibration factor, and the distance that it
 * measured before applying it (metres).
 */
public class RunCalibrationData {

    @SerializedName("distance_factor")
    Float distanceFactor;
    @SerializedName("base_distance")
    float baseDistance;

    public RunCalibrationData(Float distanceFactor, float baseDistance) {
        this.distanceFactor = distanceFactor;
        this.baseDistance = baseDistance;
    }

    public Float getDistanceFactor() {
        return distanceFactor;
    }

    public float getBaseDistance() {
        return baseDistance;
    }
}
