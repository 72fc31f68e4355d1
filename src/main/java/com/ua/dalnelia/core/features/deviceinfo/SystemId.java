package com.ua.dalnelia.core.features.deviceinfo;

/** The System ID characteristic's value, as read from the device. */
public class SystemId {

    private final long mValue;

    public SystemId(long value) {
        mValue = value;
    }

    public long getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return Long.toHexString(mValue);
    }
}
