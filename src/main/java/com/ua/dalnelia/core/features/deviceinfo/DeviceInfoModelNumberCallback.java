package com.ua.dalnelia.core.features.deviceinfo;

public interface DeviceInfoModelNumberCallback {

    void onModelNumberRead(String modelNumber);
}
