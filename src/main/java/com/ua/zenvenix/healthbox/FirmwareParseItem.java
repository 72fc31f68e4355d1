package com.ua.zenvenix.healthbox;

/**
 * Describes a device whose firmware is tracked: its name and model, and the versions it runs.
 */
public abstract class FirmwareParseItem {

    protected abstract String getDeviceName();

    protected abstract String getDeviceModel();

    public abstract String getDeviceHardwareVersion();

    public abstract String getDeviceFirmwareVersion();
}
