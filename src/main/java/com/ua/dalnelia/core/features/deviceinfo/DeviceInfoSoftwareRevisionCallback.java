package com.ua.dalnelia.core.features.deviceinfo;

public interface DeviceInfoSoftwareRevisionCallback {

    void onSoftwareRevisionRead(String softwareRevision);
}
