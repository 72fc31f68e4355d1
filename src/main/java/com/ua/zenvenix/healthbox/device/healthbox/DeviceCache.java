/*
 * Stores data sources locally so they can be listed without a fetch, and lets single entries be
 * added or removed.
 */
package com.ua.zenvenix.healthbox.device.healthbox;

import com.ua.zenvenix.actigraphy.datasource.DataSource;

import java.util.List;

public interface DeviceCache {

    void cacheDevice(DataSource dataSource);

    void cacheDevices(List<DataSource> dataSources);

    void removeDevice(DataSource dataSource);

    List<DataSource> getCachedDevices();
}
