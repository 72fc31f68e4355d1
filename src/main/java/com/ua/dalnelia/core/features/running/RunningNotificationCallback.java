package com.ua.dalnelia.core.features.running;

public interface RunningNotificationCallback {

    void onRscFeatureChanged(RscMeasurement measurement);
}
