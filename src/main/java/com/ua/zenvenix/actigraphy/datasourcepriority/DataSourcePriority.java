package com.ua.zenvenix.actigraphy.datasourcepriority;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.datasource.DataSource;

/**
 * Which data source counts first for one kind of data (activity or sleep).
 */
public interface DataSourcePriority extends Entity<EntityRef<DataSourcePriority>> {

    enum Type {
        ACTIVITY, SLEEP
    }

    Type getType();

    EntityRef<DataSource> getDataSourceRef();
}
