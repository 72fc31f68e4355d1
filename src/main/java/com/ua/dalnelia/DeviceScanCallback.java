package com.ua.dalnelia;

public interface DeviceScanCallback {

    void onDeviceFound(DiscoveryResult result, DeviceFilter filter);

    void onScanFailed(ScanFailure failure);
}
