package com.ua.zenvenix.healthbox;

/**
 * Keeps the data sources of a device up to date with the firmware it runs. Checking writes only
 * when the device reports a version other than the one last written.
 */
public abstract class FirmwareParseState {

    private final FirmwareParseItem item;
    private String writtenVersion;

    protected FirmwareParseState(FirmwareParseItem item) {
        this.item = item;
    }

    protected abstract FirmwareManager getFirmwareManager();

    /**
     * Writes the device's firmware and hardware versions to its data sources when they changed.
     */
    public void checkAndUpdateDataSourceFirmware() {
        String version = item.getDeviceFirmwareVersion();
        if (version != null && !version.equals(writtenVersion)) {
            updateDataSourceFirmware();
        }
    }

    /**
     * Writes the device's firmware and hardware versions to its data sources.
     */
    public void updateDataSourceFirmware() {
        writtenVersion = item.getDeviceFirmwareVersion();
        getFirmwareManager().updateFirmware(item.getDeviceName(), item.getDeviceModel(), item.getDeviceHardwareVersion(),
                writtenVersion);
    }
}
