package com.ua.dalnelia;

/** Finds devices over one transport and reports them to its DeviceScanCallback. */
public interface DeviceScanner {

    void setDeviceScanCallback(DeviceScanCallback callback);

    /** Reports the devices already connected to the system that match the filter. */
    void getConnectedDevices(DeviceFilter filter);

    boolean startScan(DeviceFilter filter, ScanPower power);

    boolean stopScan();
}
