package com.ua.telrovik.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ua.telrovik.settings.adapters.items.DeviceListItem;
import com.ua.telrovik.settings.models.Connection;
import com.ua.zenvenix.actigraphy.datasource.DataSourceBuilder;
import com.ua.zenvenix.device.DeviceImpl;
import com.ua.zenvenix.healthbox.device.healthbox.Device;
import com.ua.zenvenix.healthbox.device.healthbox.HealthBoxDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The apps and devices hub: the devices that HealthBox reports become hub rows, the active
 * ones as connected rows and the inactive ones as rows to take out; a model the hub does not know
 * makes no row.
 */
public class ConnectionMergerTest {

    private static Device device(String model, boolean active) {
        return new HealthBoxDevice.Builder().setDataSource(new DataSourceBuilder().setActive(active)
                .setDevice(new DeviceImpl("name", "maker", "description", model)).build()).build();
    }

    @Test
    public void activeDevicesAreAddedAsConnectedRowsAndInactiveOnesRemoved() {
        final List<DeviceListItem> added = new ArrayList<>();
        final List<DeviceListItem> removed = new ArrayList<>();
        new ConnectionMerger().merge(Arrays.asList(device("band-v1", true), device("scale-v1", false),
                device("toaster-v9", true)), new ConnectionMerger.MergeListener() {
            @Override
            public void onConnectionsAdded(List<DeviceListItem> activeItems) {
                added.addAll(activeItems);
            }

            @Override
            public void onConnectionsRemoved(List<DeviceListItem> inactiveItems) {
                removed.addAll(inactiveItems);
            }
        });

        assertEquals(1, added.size());
        assertSame(Connection.UA_BAND_CONNECTION, added.get(0).connection);
        assertTrue(added.get(0).active);
        assertEquals(1, removed.size());
        assertSame(Connection.UA_SCALE_CONNECTION, removed.get(0).connection);
    }
}
