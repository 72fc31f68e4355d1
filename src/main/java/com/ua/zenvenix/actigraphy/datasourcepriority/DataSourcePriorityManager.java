package com.ua.zenvenix.actigraphy.datasourcepriority;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.datasource.DataSource;

/**
 * Reads and sets which data source counts first for activity and for sleep.
 */
public interface DataSourcePriorityManager {

    DataSourcePriority createDataSourcePriority(DataSourcePriority.Type type, EntityRef<DataSource> dataSourceRef) throws UaException;

    Request createDataSourcePriority(DataSourcePriority.Type type, EntityRef<DataSource> dataSourceRef, CreateCallback<DataSourcePriority> callback);

    DataSourcePriorityList fetchDataSourcePriorityList(EntityListRef<DataSourcePriority> ref) throws UaException;

    Request fetchDataSourcePriorityList(EntityListRef<DataSourcePriority> ref, FetchCallback<EntityList<DataSourcePriority>> callback);
}
