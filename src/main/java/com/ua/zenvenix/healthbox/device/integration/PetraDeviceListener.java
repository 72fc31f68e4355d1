package com.ua.zenvenix.healthbox.device.integration;

import com.ua.zenvenix.MeasurementSystem;

/**
 * Both profile callbacks pass weight before height, so swapping the two floats still compiles
 * without warning. Status changes pair each PetraBandStatus with the PetraDevice it describes.
 */
public interface PetraDeviceListener {

    /**
     * Updates on a callback from the {@link Petra} library when the current profile does not contain any
     * Height and Weight information and needs to be relayed to Petra.
     * data.
     *
     */
    public void onUpdateProfileWithHeightAndWeight(float weight, float height);

    /**
     * Update the current status for the Band state. This updates the value each time a new band connects and disconnects.
     *
     */
    public void onPetraStatusChange(PetraBandStatus petraBandStatus, PetraDevice petraDevice);

    /**
     * Updates on a callback from the {@link Petra} library when the current profile does not contain any
     * Height and Weight information or when a user changes their preferences from Imperial to Metric.
     * data.
     *
     */
    void onUpdateProfileWithHeightWeightAndUnits(float weight, float height, MeasurementSystem measurementSystem);
}
