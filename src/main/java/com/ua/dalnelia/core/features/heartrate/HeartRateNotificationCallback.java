package com.ua.dalnelia.core.features.heartrate;

public interface HeartRateNotificationCallback {

    void onHeartRateMeasurementChanged(HeartRateMeasurement measurement);
}
