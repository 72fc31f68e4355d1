package com.ua.dalnelia;

/** A device seen by a scan, with its signal strength (null when unknown). */
public class DiscoveryResult {

    private final Device mDevice;
    private final Integer mRssi;

    public DiscoveryResult(Device device, Integer rssi) {
        mDevice = device;
        mRssi = rssi;
    }

    public Device getDevice() {
        return mDevice;
    }

    public Integer getRssi() {
        return mRssi;
    }

    @Override
    public String toString() {
        return "DiscoveryResult{" + mDevice + ", rssi=" + mRssi + "}";
    }
}
