package com.ua.dalvovex.hrm.ui.settings.update;

import com.ua.dalnelia.Device;

/**
 * Whether the firmware update screen runs inside the set-up wizard (OOBE mode), for the monitor
 * that the wizard has just connected.
 */
public class UpdateSettings {

    /** The update's link to the monitor. */
    public enum ConnectionState {
        Disconnected, Connecting, Connected
    }


    private static Device oobeDevice;

    protected UpdateSettings() {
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
