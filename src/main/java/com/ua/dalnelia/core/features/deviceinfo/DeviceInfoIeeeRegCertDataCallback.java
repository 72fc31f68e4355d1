package com.ua.dalnelia.core.features.deviceinfo;

public interface DeviceInfoIeeeRegCertDataCallback {

    void onIeeeRegCertDataListRead(IeeeRegCertDataList dataList);
}
