package com.ua.dalnelia;

/** Hears a discovery started with DeviceManager.discoverDevice. */
public interface DiscoveryCallback {

    void onDeviceDiscovered(DiscoveryResult result);

    void onDeviceUpdated(DiscoveryResult result);

    void onScanStarted();

    void onScanFailed(ScanFailure scanFailure);

    void onScanStopped();
}
