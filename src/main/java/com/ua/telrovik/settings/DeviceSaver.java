package com.ua.telrovik.settings;

import android.content.Context;

import com.ua.telrovik.settings.models.Connection;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.healthbox.device.healthbox.Device;

import java.util.List;

/**
 * Remembers which devices are connected, with the connected apps, so that the list shows them at
 * once the next time, before HealthBox has answered.
 */
public class DeviceSaver {

    public void save(Context context, List<Device> devices) {
        if (devices == null) {
            return;
        }
        SharedPreferencesUtils prefs = new SharedPreferencesUtils();
        List<String> keys = prefs.getConnectedAppsAndDevices();
        for (Device device : devices) {
            Connection connection = ConnectionMerger.connectionOf(device);
            if (connection == null || connection.equals(Connection.HEALTH_BOX_CONNECTION)) {
                continue;
            }
            String key = connection.getKey();
            if (device.isActive() && !keys.contains(key)) {
                keys.add(key);
            } else if (!device.isActive()) {
                keys.remove(key);
            }
        }
        prefs.setConnectedAppsAndDevices(keys);
    }
}
