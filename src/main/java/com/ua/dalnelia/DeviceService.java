package com.ua.dalnelia;

/** A service of a remembered device, as stored in the device database. */
public class DeviceService {

    private final String mDeviceAddress;
    private final String mServiceName;
    private final String mManufacturerId;
    private final String mServiceUuid;
    private final String mOverflowServiceId;
    private final String mSolicitedServiceUuid;

    public DeviceService(String deviceAddress, String serviceName, String manufacturerId,
                         String serviceUuid, String overflowServiceId, String solicitedServiceUuid) {
        mDeviceAddress = deviceAddress;
        mServiceName = serviceName;
        mManufacturerId = manufacturerId;
        mServiceUuid = serviceUuid;
        mOverflowServiceId = overflowServiceId;
        mSolicitedServiceUuid = solicitedServiceUuid;
    }

    public String getDeviceAddress() {
        return mDeviceAddress;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public String getManufacturerId() {
        return mManufacturerId;
    }

    public String getServiceUuid() {
        return mServiceUuid;
    }

    public String getOverflowServiceId() {
        return mOverflowServiceId;
    }

    public String getSolicitedServiceUuid() {
        return mSolicitedServiceUuid;
    }
}
