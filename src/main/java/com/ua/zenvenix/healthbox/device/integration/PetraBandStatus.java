/*
 * Band states returned by Petra.getConnectedBandStatus and delivered through
 * PetraDeviceListener.onPetraStatusChange.
 */
package com.ua.zenvenix.healthbox.device.integration;

public enum PetraBandStatus {
    NonePaired,
    Connected,
    Disconnected,
    LostConnection,
    FirmwareUpdateAvailable,
    LowBattery,
    Syncing,
    FirmwareDownloadingToBand;
}
