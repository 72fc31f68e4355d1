package com.ua.dalnelia.core.features.deviceinfo;

/** The IEEE 11073-20601 regulatory certification data list, kept as the raw bytes read. */
public class IeeeRegCertDataList {

    private final byte[] mData;

    public IeeeRegCertDataList(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }
}
