package com.ua.dalnelia;

/** What a discovery looks for, how long (ms, -1 for no limit) and how hard. */
public class DiscoverySettings {

    private final DeviceFilter mFilter;
    private final long mTimeout;
    private final ScanPower mPower;

    public DiscoverySettings(DeviceFilter filter, long timeout, ScanPower power) {
        mFilter = filter;
        mTimeout = timeout;
        mPower = power;
    }

    public DeviceFilter getFilter() {
        return mFilter;
    }

    public long getTimeout() {
        return mTimeout;
    }

    public ScanPower getPower() {
        return mPower;
    }
}
