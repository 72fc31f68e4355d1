package com.ua.dalnelia.core.features.deviceinfo;

public interface DeviceInfoHardwareRevisionCallback {

    void onHardwareRevisionRead(String hardwareRevision);
}
