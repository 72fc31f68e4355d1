package com.ua.zenvenix.healthbox.device.integration.runcalibration.data;

import com.google.gson.annotations.SerializedName;

/**
 * The extension data that a band run carries: {"run_calibration": {...}}.
 */
public class WorkoutExtension {

    @SerializedName("run_calibration")
    RunCalibrationData runCalibration;

    public WorkoutExtension(RunCalibrationData runCalibration) {
        this.runCalibration = runCalibration;
    }

    public RunCalibrationData getRunCalibration() {
        return runCalibration;
    }
}
