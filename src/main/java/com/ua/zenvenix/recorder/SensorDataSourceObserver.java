package com.ua.zenvenix.recorder;

import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;

/**
 * Told when a sensor of a recording (a strap, the GPS) connects or disconnects.
 */
public interface SensorDataSourceObserver {

    void onSensorDataSourceStatusUpdated(DataSourceIdentifier dataSourceIdentifier, boolean connected);
}
