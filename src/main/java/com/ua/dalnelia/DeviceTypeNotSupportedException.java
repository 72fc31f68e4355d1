package com.ua.dalnelia;

public class DeviceTypeNotSupportedException extends Exception {

    public DeviceTypeNotSupportedException(String message) {
        super(message);
    }
}
