package com.ua.dalnelia.exception;

/** A GATT operation that did not succeed, with its GATT status. */
public class DeviceCallbackException extends Exception {

    private final int mStatus;

    public DeviceCallbackException(String message, int status) {
        super(message);
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
