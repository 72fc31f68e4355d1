package com.ua.dalvovex.hrm.ui.settings.update;

import com.ua.dalnelia.Device;

/**
 * Whether the firmware update screen runs inside the set-up wizard (OOBE mode), for the monitor
 * that the wizard has just connected.
 */
public final class UpdateSettings {

    private static Device oobeDevice;

    private UpdateSettings() {
    }

    /** Enters OOBE mode for this monitor. */
    public static synchronized void saveDevice(Device device) {
        oobeDevice = device;
    }

    public static synchronized boolean isOobeMode() {
        return oobeDevice != null;
    }

    public static synchronized Device getDevice() {
        return oobeDevice;
    }

    /** The wizard's update is over. */
    public static synchronized void completeOobe() {
        oobeDevice = null;
    }

    public static synchronized void reset() {
        oobeDevice = null;
    }
}
