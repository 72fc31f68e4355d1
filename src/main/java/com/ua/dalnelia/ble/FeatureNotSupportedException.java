package com.ua.dalnelia.ble;

/** The device's service lacks the characteristic that a feature call needs. */
public class FeatureNotSupportedException extends RuntimeException {

    public FeatureNotSupportedException(String message) {
        super(message);
    }
}
