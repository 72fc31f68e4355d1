package com.ua.zenvenix.actigraphy.datasource;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;

/**
 * Creates, fetches and updates the current user's data sources.
 */
public interface DataSourceManager {

    DataSource createDataSource(DataSource dataSource) throws UaException;

    Request createDataSource(DataSource dataSource, CreateCallback<DataSource> callback);

    /**
     * Creates an active data source for a device of that maker and model.
     */
    DataSource createDataSource(String name, String manufacturer, String model) throws UaException;

    DataSource fetchDataSource(EntityRef<DataSource> ref) throws UaException;

    Request fetchDataSource(EntityRef<DataSource> ref, FetchCallback<DataSource> callback);

    DataSourceList fetchDataSourceList(EntityListRef<DataSource> ref) throws UaException;

    Request fetchDataSourceList(EntityListRef<DataSource> ref, FetchCallback<EntityList<DataSource>> callback);

    DataSource updateDataSource(DataSource dataSource) throws UaException;

    Request updateDataSource(DataSource dataSource, SaveCallback<DataSource> callback);
}
