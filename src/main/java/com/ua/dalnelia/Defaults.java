package com.ua.dalnelia;

final class Defaults {

    /** Device set-up scans run in the foreground, where latency matters more than battery. */
    static final ScanPower SCAN_POWER = ScanPower.HIGH;

    private Defaults() {
    }
}
