package com.ua.dalnelia.core.features.deviceinfo;

public interface DeviceInfoManufacturerNameCallback {

    void onManufacturerNameRead(String manufacturerName);
}
