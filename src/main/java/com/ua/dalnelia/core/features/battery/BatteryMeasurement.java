package com.ua.dalnelia.core.features.battery;

/** A battery level in percent, with the time it was read. */
public class BatteryMeasurement {

    private final int mBatteryLevel;
    private final long mTimestamp;

    public BatteryMeasurement(int batteryLevel, long timestamp) {
        mBatteryLevel = batteryLevel;
        mTimestamp = timestamp;
    }

    public int getBatteryLevel() {
        return mBatteryLevel;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
}
