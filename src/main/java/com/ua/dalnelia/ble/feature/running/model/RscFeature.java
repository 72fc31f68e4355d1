package com.ua.dalnelia.ble.feature.running.model;

/** What the RSC Feature characteristic says the sensor supports. */
public class RscFeature {

    public final boolean instaStrideSupported;
    public final boolean totalDistanceSupported;
    public final boolean exerciseSupported;
    public final boolean calibrationSupported;
    public final boolean multiSensorOrLocationSupporteds;

    public RscFeature(boolean instaStrideSupported, boolean totalDistanceSupported,
                      boolean exerciseSupported, boolean calibrationSupported,
                      boolean multiSensorOrLocationSupporteds) {
        this.instaStrideSupported = instaStrideSupported;
        this.totalDistanceSupported = totalDistanceSupported;
        this.exerciseSupported = exerciseSupported;
        this.calibrationSupported = calibrationSupported;
        this.multiSensorOrLocationSupporteds = multiSensorOrLocationSupporteds;
    }
}
