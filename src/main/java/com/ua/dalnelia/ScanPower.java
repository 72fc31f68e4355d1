package com.ua.dalnelia;

import android.bluetooth.le.ScanSettings;

/** How hard a scan listens, from saving battery to the lowest latency. */
public enum ScanPower {
    LOW(ScanSettings.SCAN_MODE_LOW_POWER),
    BALANCED(ScanSettings.SCAN_MODE_BALANCED),
    HIGH(ScanSettings.SCAN_MODE_LOW_LATENCY);

    public final int scanMode;

    ScanPower(int scanMode) {
        this.scanMode = scanMode;
    }
}
