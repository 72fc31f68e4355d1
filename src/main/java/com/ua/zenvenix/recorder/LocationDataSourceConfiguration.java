package com.ua.zenvenix.recorder;

import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;

/**
 * The phone's GPS as a data source of positions and elevations.
 */
public class LocationDataSourceConfiguration extends DataSourceConfiguration {

    int locationPriority;
    int elevationPriority;

    public LocationDataSourceConfiguration setDataSourceIdentifier(DataSourceIdentifier identifier) {
        this.dataSourceIdentifier = identifier;
        return this;
    }

    public LocationDataSourceConfiguration setLocationPriority(int priority) {
        this.locationPriority = priority;
        return this;
    }

    public LocationDataSourceConfiguration setElevationPriority(int priority) {
        this.elevationPriority = priority;
        return this;
    }
}
