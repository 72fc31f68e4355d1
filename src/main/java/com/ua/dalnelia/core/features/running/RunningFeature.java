package com.ua.dalnelia.core.features.running;

/** The running speed and cadence feature of a device. */
public interface RunningFeature {

    void registerCallback(RunningNotificationCallback callback);

    void unregisterCallback();

    boolean enableRscMeasurement();

    boolean disableRscMeasurement();

    void readRscFeature(RunningReadFeatureCallback callback);

    void readSensorLocation(RunningSensorLocationCallback callback);

    boolean setScControlPoint(boolean enabled);

    void updateSensorLocation(RunningUpdateSensorLocationCallback callback, int sensorLocation);

    void setCumulativeValue(RunningSetCumulativeValueCallback callback, int sensorValue);

    void startSensorCalibration(RunningStartSensorCalibrationCallback callback);

    void getSupportedSensorLocations(RunningGetSupportedSensorLocationsCallback callback);
}
