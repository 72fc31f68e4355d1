package com.ua.dalnelia.core.features.running;

public interface RunningReadFeatureCallback {

    void instantaneouStrideLengthSupported(boolean supported);

    void totalDistanceMeasurementSupported(boolean supported);

    void exerciseSupported(boolean supported);

    void calibrationSupported(boolean supported);

    void multipleSensorsOrSensorLocationSupported(boolean supported);
}
