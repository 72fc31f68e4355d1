/*
 * Answers device queries in two steps. First it reports what is already known, either the cached
 * list or locally discovered sources. Then it fetches from the server, refreshes the cache from
 * the result and reports the fresh list. Only sources whose model is a known device type are
 * reported. The address map filled through setDeviceBda is handed to the sync object before each
 * fetch, so server entries lacking an address get patched.
 */
package com.ua.zenvenix.healthbox.device.healthbox;

import android.support.annotation.NonNull;

import com.ua.dalnelia.DeviceLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthBoxManager {

    private static HealthBoxManager instance;

    private DeviceCache deviceCache;
    private DeviceSync deviceSync;
    /**
     * Keys are whatever names callers choose; the sync matches them against advertised name, model
     * and serial number.
     */
    private Map<String, String> bdaMap = new HashMap<>();
    /**
     * Keyed by Bluetooth device address.
     */
    private Map<String, DataSource> localDevicesMap = new HashMap<>();

    /**
     * Takes both collaborators, so other code in the package can supply its own cache and sync.
     */
    HealthBoxManager(DeviceCache deviceCache, DeviceSync deviceSync) {
        this.deviceCache = deviceCache;
        this.deviceSync = deviceSync;
    }

    public static HealthBoxManager getInstance() {
        if (instance == null) {
            instance = new HealthBoxManager(new HealthBoxDeviceCache(), new DataSourceDeviceSync());
        }

        return instance;
    }

    public synchronized void getConnectedDevices(final DeviceCallback deviceCallback) {
        // This runs before the fetch is even started, so the cached or local callback always comes
        // before the fetched one.
        notifyCallbacksOfCachedDevices(deviceCallback);

        deviceSync.setLocalBdaMap(bdaMap);
        deviceSync.fetchDevices(new DeviceSync.FetchCallback() {
            @Override
            public void onDevicesRetrieved(List<DataSource> dataSources) {

                // The full fetched list, not just the filtered devices, becomes the new cache.
                deviceCache.cacheDevices(dataSources);
                List<Device> devices = getDevicesFromDataSource(dataSources);

                // With a null callback the cache is still refreshed.
                if (deviceCallback != null) {
                    deviceCallback.onDevicesRetrieved(devices);
                }
            }
        });
    }

    public synchronized void addLocalDataSource(DataSource dataSource) {
        // Sources with a null or empty address are rejected, and the first source for an address
        // is kept.
        if (dataSource != null
                && !localDevicesMap.containsKey(dataSource.getBluetoothDeviceAddress())
                && isValidDataSource(dataSource)) {

            localDevicesMap.put(dataSource.getBluetoothDeviceAddress(), dataSource);
        }
    }

    private boolean isValidDataSource(DataSource dataSource) {
        return dataSource.getBluetoothDeviceAddress() != null
                && !dataSource.getBluetoothDeviceAddress().isEmpty();
    }

    public void setDeviceBda(String key, String bda) {
        // Null or empty keys and addresses are ignored; a repeated key overwrites the earlier
        // address.
        if (key != null && !key.isEmpty() && bda != null && !bda.isEmpty()) {
            bdaMap.put(key, bda);
        }
    }

    public void removeDataSourceFromCache(@NonNull DataSource dataSource) {
        if (dataSource == null) {
            DeviceLog.error("Cannot remove null data source");
        } else {
            deviceCache.removeDevice(dataSource);
        }
    }

    @NonNull
    private List<Device> getDevicesFromDataSource(List<DataSource> dataSources) {
        List<Device> devices = new ArrayList<>();

        for (DataSource dataSource : dataSources) {
            if (HealthBoxDevice.isHealthBoxDevice(dataSource)) {
                devices.add(getDeviceFromDataSource(dataSource));
            }
        }

        return devices;
    }

    private Device getDeviceFromDataSource(DataSource dataSource) {
        return new HealthBoxDevice.Builder()
                .setDataSource(dataSource)
                .build();
    }

    private void notifyCallbacksOfCachedDevices(DeviceCallback deviceCallback) {
        if (deviceCallback != null) {
            List<Device> cachedDevices = getDevicesFromDataSource(deviceCache.getCachedDevices());
            List<Device> localDevices = getDevicesFromDataSource(new ArrayList<>(localDevicesMap.values()));

            // Cached devices are reported when any exist or when there are no local devices. Local
            // ones are reported only when the cache yields no devices and some local source
            // qualifies. Example: 0 cached and 2 local gives onLocalDevicesRetrieved with 2; 0 and
            // 0 gives onCachedDevicesRetrieved with an empty list.
            if (cachedDevices != null
                    && ((localDevices != null && localDevices.isEmpty()) || !cachedDevices.isEmpty())) {
                deviceCallback.onCachedDevicesRetrieved(cachedDevices);
            } else {
                deviceCallback.onLocalDevicesRetrieved(localDevices);
            }
        }
    }

    public interface DeviceCallback {

        void onDevicesRetrieved(List<Device> devices);

        void onCachedDevicesRetrieved(List<Device> devices);

        void onLocalDevicesRetrieved(List<Device> devices);
    }
}
