package com.ua.dalnelia.core.features.deviceinfo;

public interface DeviceInfoSerialNumberCallback {

    void onSerialNumberRead(String serialNumber);
}
