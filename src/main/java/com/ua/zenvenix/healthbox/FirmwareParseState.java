package com.ua.zenvenix.healthbox;

import java.util.concurrent.Future;

/**
 * Keeps the data sources of a device up to date with the firmware it runs. Checking writes only
 * when the device reports a version other than the one last written, or the last write failed.
 */
public abstract class FirmwareParseState {

    private final FirmwareParseItem item;
    private String writtenVersion;
    private Future<Boolean> writing;

    protected FirmwareParseState(FirmwareParseItem item) {
        this.item = item;
    }

    protected abstract FirmwareManager getFirmwareManager();

    /**
     * Writes the device's firmware and hardware versions to its data sources when they changed.
     */
    public void checkAndUpdateDataSourceFirmware() {
        String version = item.getDeviceFirmwareVersion();
        if (version != null && (!version.equals(writtenVersion) || failed())) {
            updateDataSourceFirmware();
        }
    }

    /**
     * Writes the device's firmware and hardware versions to its data sources.
     */
    public void updateDataSourceFirmware() {
        String version = item.getDeviceFirmwareVersion();
        writing = getFirmwareManager().updateFirmware(item.getDeviceName(), item.getDeviceModel(), item.getDeviceHardwareVersion(),
                version);
        writtenVersion = version;
    }

    /**
     * Whether the last write has finished without reaching the data sources.
     */
    private boolean failed() {
        try {
            return writing != null && writing.isDone() && !writing.get();
        } catch (Exception e) {
            return true;
        }
    }
}
