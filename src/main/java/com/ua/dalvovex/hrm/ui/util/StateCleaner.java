package com.ua.dalvovex.hrm.ui.util;

import com.ua.dalnelia.DeviceManager;

/** Stops what an abandoned set-up left running: a discovery. */
public class StateCleaner {

    private static final StateCleaner INSTANCE = new StateCleaner();

    public static StateCleaner getInstance() {
        return INSTANCE;
    }

    public void cleanUp() {
        DeviceManager deviceManager = SessionManager.getInstance().getDeviceManager();
        if (deviceManager != null) {
            deviceManager.stopDiscovery();
        }
    }
}
