package com.ua.telrovik.settings.activities;

import android.support.annotation.NonNull;

import com.ua.dalnelia.Device;
import com.ua.dalnelia.DeviceManager;
import com.ua.ralteto.settings.JblHrmSettingsConnectionTipsActivity;

public class JblHrmSettingsOfflineConnectionTipsActivity extends JblHrmSettingsConnectionTipsActivity {

    private static DeviceManager deviceManager;
    private static Device device;

    @Override
    protected DeviceManager getDeviceManager() {
        return deviceManager;
    }

    @Override
    protected Device getDevice() {
        return device;
    }

    public static void setDeviceManager(@NonNull DeviceManager deviceManager) {
        if (deviceManager == null) {
            throw new IllegalArgumentException("deviceManager must not be null");
        }

        JblHrmSettingsOfflineConnectionTipsActivity.deviceManager = deviceManager;
    }

    public static void setDevice(@NonNull Device device) {
        if (device == null) {
            throw new IllegalArgumentException("device must not be null");
        }

        JblHrmSettingsOfflineConnectionTipsActivity.device = device;
    }
}
