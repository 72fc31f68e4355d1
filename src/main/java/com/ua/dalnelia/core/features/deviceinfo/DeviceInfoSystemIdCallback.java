package com.ua.dalnelia.core.features.deviceinfo;

public interface DeviceInfoSystemIdCallback {

    void onSystemIdRead(SystemId systemId);
}
