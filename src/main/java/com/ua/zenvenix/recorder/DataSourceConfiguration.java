package com.ua.zenvenix.recorder;

import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;

/**
 * A data source that a recording reads, under its identifier.
 */
public abstract class DataSourceConfiguration {

    DataSourceIdentifier dataSourceIdentifier;

    public DataSourceIdentifier getDataSourceIdentifier() {
        return dataSourceIdentifier;
    }
}
