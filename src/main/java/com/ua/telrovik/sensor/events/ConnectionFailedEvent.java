package com.ua.telrovik.sensor.events;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;

/**
 * Posted when S Health refused the connection, with its error.
 */
public class ConnectionFailedEvent {

    private final HealthConnectionErrorResult error;

    public ConnectionFailedEvent(HealthConnectionErrorResult error) {
        this.error = error;
    }

    public HealthConnectionErrorResult getError() {
        return error;
    }
}
