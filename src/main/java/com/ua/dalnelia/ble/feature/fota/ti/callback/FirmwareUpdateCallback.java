package com.ua.dalnelia.ble.feature.fota.ti.callback;

public interface FirmwareUpdateCallback {

    /** @param percent the share of the image sent so far, 0 to 100 */
    void onProgressUpdated(double percent);

    void onFirmwareUpdateComplete(boolean success);
}
