package com.ua.dalnelia.core.database;

/** A remembered device as stored in the device table. */
public class DeviceSpec {

    private final String mName;
    private final String mAddress;
    private final int mType;
    private final String mSerialNumber;

    public DeviceSpec(String name, String address, int type, String serialNumber) {
        mName = name;
        mAddress = address;
        mType = type;
        mSerialNumber = serialNumber;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getType() {
        return mType;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }
}
