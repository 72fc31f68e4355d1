/*
 * Keeps data sources in memory keyed by advertised name, with the map created lazily on first use.
 * A batch write replaces the whole cache and single writes add to it. Reads return a fresh list,
 * so callers can change the result without touching the cache.
 */
package com.ua.zenvenix.healthbox.device.healthbox;

import android.support.annotation.NonNull;

import com.ua.dalnelia.DeviceLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthBoxDeviceCache implements DeviceCache {

    /**
     * Null until first use; initCachedDevices creates it.
     */
    private Map<String, DataSource> cachedDevices;

    @Override
    public void cacheDevice(DataSource dataSource) {
        if(dataSource != null) {
            initCachedDevices();
            // An existing entry with the same name is kept, so the first source for a name wins.
            if (!cachedDevices.containsKey(dataSource.getAdvertisedName())) {
                cachedDevices.put(dataSource.getAdvertisedName(), dataSource);
            }
        }
    }

    private void initCachedDevices() {
        if (cachedDevices == null) {
            cachedDevices = new HashMap<>();
        }
    }

    @Override
    public void cacheDevices(List<DataSource> dataSources) {
        // A null list, or one holding any null element, is ignored entirely and leaves the current
        // cache as it was.
        if(dataSources != null && !dataSources.contains(null)) {
            // Clearing first makes the batch a full replacement rather than a merge. Sources
            // without a name are skipped, and for repeated names the earlier one stays.
            cachedDevices = null;
            initCachedDevices();
            for (DataSource dataSource : dataSources) {
                if (dataSource != null
                        && dataSource.getAdvertisedName() != null
                        && !cachedDevices.containsKey(dataSource.getAdvertisedName())) {
                    cachedDevices.put(dataSource.getAdvertisedName(), dataSource);
                }
            }
        }
    }

    @Override
    public void removeDevice(@NonNull DataSource dataSource) {
        if (dataSource == null) {
            DeviceLog.error("Cannot Remove null device");
        } else {
            removeDevice(dataSource.getAdvertisedName());
        }
    }

    private void removeDevice(@NonNull String advertisedName) {
        // Removal from an empty cache, or with a null or empty name, only logs an error; a name
        // not in the cache is removed silently as a no-op.
        if (cachedDevices == null || cachedDevices.isEmpty()) {
            DeviceLog.error("Cannot remove device, no cached devices");
        } else if (advertisedName == null || advertisedName.isEmpty()) {
            DeviceLog.error("Cannot remove device, null advertising name");
        } else {
            cachedDevices.remove(advertisedName);
        }
    }

    @Override
    public List<DataSource> getCachedDevices() {
        initCachedDevices();
        // A new list on each call; its order follows the hash map, not the insertion order.
        return new ArrayList<>(cachedDevices.values());
    }
}
