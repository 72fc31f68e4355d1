package com.ua.telrovik.settings;

import com.ua.telrovik.settings.adapters.items.DeviceListItem;
import com.ua.telrovik.settings.models.Connection;
import com.ua.zenvenix.healthbox.device.healthbox.Device;
import com.ua.zenvenix.healthbox.device.healthbox.UaDeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the devices that HealthBox reports into list rows: the active ones are added to the
 * connected rows, the others are taken out of them. Devices of an unknown model are left out.
 */
public class ConnectionMerger {

    public interface MergeListener {

        void onConnectionsAdded(List<DeviceListItem> activeItems);

        void onConnectionsRemoved(List<DeviceListItem> inactiveItems);
    }

    public void merge(List<Device> devices, MergeListener listener) {
        List<DeviceListItem> active = new ArrayList<>();
        List<DeviceListItem> inactive = new ArrayList<>();
        if (devices != null) {
            for (Device device : devices) {
                Connection connection = connectionOf(device);
                if (connection == null) {
                    continue;
                }
                DeviceListItem.Builder builder = new DeviceListItem.Builder().connection(connection);
                if (device.isActive()) {
                    active.add(builder.connected().build());
                } else {
                    inactive.add(builder.build());
                }
            }
        }
        if (!active.isEmpty()) {
            listener.onConnectionsAdded(active);
        }
        if (!inactive.isEmpty()) {
            listener.onConnectionsRemoved(inactive);
        }
    }

    static Connection connectionOf(Device device) {
        UaDeviceType type = UaDeviceType.getUaDeviceTypeFromModel(device.getModel());
        if (type == null) {
            return null;
        }
        switch (type) {
            case UA_HEALTHBOX:
                return Connection.HEALTH_BOX_CONNECTION;
            case UA_BAND:
                return Connection.UA_BAND_CONNECTION;
            case UA_SCALE:
                return Connection.UA_SCALE_CONNECTION;
            case UA_HRM:
                return Connection.UA_HEART_RATE_CONNECTION;
            case UA_JBL_HRM:
                return Connection.UA_JBL_HRM_CONNECTION;
            default:
                return null;
        }
    }
}
