package com.ua.telrovik.sensor.exception;

import com.samsung.android.sdk.healthdata.HealthResultHolder;

/**
 * An S Health read that did not succeed, with the status of its result.
 */
public class SHealthSyncException extends Exception {

    private final int status;

    public SHealthSyncException(HealthResultHolder.BaseResult result) {
        super("S Health request failed with status " + result.getStatus());
        this.status = result.getStatus();
    }

    public int getStatus() {
        return status;
    }
}
