package com.ua.zenvenix.healthbox.device.integration;

/**
 * A callback to receive information about a {@link CalibrationData} object that contains information about the a
 * set distance factor. This callback is implemented in the application layer and set up on {@link Petra#requestDistanceFactor(CalibrationCallback)}.
 */
public interface CalibrationCallback {

    /**
     *
     * @param distanceFactor an object
     */
    public void onCalibrationUpdate(CalibrationData distanceFactor);
}
