package com.ua.dalnelia.core.features.deviceinfo;

/**
 * The PnP ID characteristic's value, packed as source (bits 0-7), vendor (8-23), product (24-39)
 * and product version (40-55).
 */
public class PnpId {

    private final long mValue;

    public PnpId(long value) {
        mValue = value;
    }

    public int getVendorIdSource() {
        return (int) (mValue & 0xFF);
    }

    public int getVendorId() {
        return (int) ((mValue >> 8) & 0xFFFF);
    }

    public int getProductId() {
        return (int) ((mValue >> 24) & 0xFFFF);
    }

    public int getProductVersion() {
        return (int) ((mValue >> 40) & 0xFFFF);
    }
}
