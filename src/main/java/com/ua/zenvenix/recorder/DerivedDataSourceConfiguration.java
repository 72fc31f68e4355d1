package com.ua.zenvenix.recorder;

import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;

/**
 * A value that a recording works out from its other sources (distance from positions, energy
 * from distance and weight, ...).
 */
public class DerivedDataSourceConfiguration extends DataSourceConfiguration {

    public enum DataSourceType {
        DISTANCE, SPEED, SPEED_SUMMARY, ELEVATION_SUMMARY, ENERGY_EXPENDED, HEART_RATE_SUMMARY, INTENSITY
    }

    DataSourceType dataSourceType;
    int priority;

    public DerivedDataSourceConfiguration setDataSource(DataSourceType type) {
        this.dataSourceType = type;
        return this;
    }

    public DerivedDataSourceConfiguration setDataSourceIdentifier(DataSourceIdentifier identifier) {
        this.dataSourceIdentifier = identifier;
        return this;
    }

    public DerivedDataSourceConfiguration setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
