package com.ua.dalnelia;

public interface DeviceManagerCallback {

    /** Called once the remembered devices have been loaded from the database. */
    void onDeviceManagerInitialized(DeviceManager deviceManager);
}
