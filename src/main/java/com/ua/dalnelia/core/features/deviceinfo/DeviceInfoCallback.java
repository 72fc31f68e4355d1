package com.ua.dalnelia.core.features.deviceinfo;

/** Hears every value of the device information service. */
public interface DeviceInfoCallback extends DeviceInfoManufacturerNameCallback,
        DeviceInfoModelNumberCallback, DeviceInfoSerialNumberCallback,
        DeviceInfoHardwareRevisionCallback, DeviceInfoFirmwareRevisionCallback,
        DeviceInfoSoftwareRevisionCallback, DeviceInfoSystemIdCallback,
        DeviceInfoIeeeRegCertDataCallback, DeviceInfoPnpIdCallback {
}
