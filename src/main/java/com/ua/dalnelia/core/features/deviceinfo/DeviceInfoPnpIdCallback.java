package com.ua.dalnelia.core.features.deviceinfo;

public interface DeviceInfoPnpIdCallback {

    void onPnpIdRead(PnpId pnpId);
}
