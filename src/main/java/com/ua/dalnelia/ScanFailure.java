package com.ua.dalnelia;

import android.bluetooth.le.ScanCallback;

/** Why a scan could not run. */
public enum ScanFailure {
    ALREADY_STARTED,
    APPLICATION_REGISTRATION_FAILED,
    INTERNAL_ERROR,
    FEATURE_UNSUPPORTED,
    BLUETOOTH_UNAVAILABLE,
    UNKNOWN;

    /** @param errorCode one of ScanCallback's SCAN_FAILED_* codes */
    public static ScanFailure fromErrorCode(int errorCode) {
        switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                return ALREADY_STARTED;
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                return APPLICATION_REGISTRATION_FAILED;
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                return INTERNAL_ERROR;
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                return FEATURE_UNSUPPORTED;
            default:
                return UNKNOWN;
        }
    }
}
