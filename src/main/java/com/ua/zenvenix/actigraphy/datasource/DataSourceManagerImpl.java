package com.ua.zenvenix.actigraphy.datasource;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.device.DeviceImpl;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Data sources over the network.
 */
public class DataSourceManagerImpl extends AbstractManager<DataSource> implements DataSourceManager {

    public DataSourceManagerImpl(CacheSettings cacheSettings, Cache memCache, DiskCache<DataSource> diskCache,
                                 EntityService<DataSource> service, ExecutorService executorService) {
        super(cacheSettings, memCache, diskCache, service, executorService);
    }

    @Override
    public DataSource createDataSource(DataSource dataSource) throws UaException {
        return create(dataSource);
    }

    @Override
    public Request createDataSource(DataSource dataSource, CreateCallback<DataSource> callback) {
        return create(dataSource, callback);
    }

    @Override
    public DataSource createDataSource(String name, String manufacturer, String model) throws UaException {
        return create(new DataSourceBuilder()
                .setName(name)
                .setActive(true)
                .setDevice(new DeviceImpl(null, manufacturer, null, model))
                .build());
    }

    @Override
    public DataSource fetchDataSource(EntityRef<DataSource> ref) throws UaException {
        return fetch(ref);
    }

    @Override
    public Request fetchDataSource(EntityRef<DataSource> ref, FetchCallback<DataSource> callback) {
        return fetch(ref, callback);
    }

    @Override
    public DataSourceList fetchDataSourceList(EntityListRef<DataSource> ref) throws UaException {
        return (DataSourceList) fetchPage(ref);
    }

    @Override
    public Request fetchDataSourceList(EntityListRef<DataSource> ref, FetchCallback<EntityList<DataSource>> callback) {
        return fetchPage(ref, callback);
    }

    @Override
    public DataSource updateDataSource(DataSource dataSource) throws UaException {
        return update(dataSource);
    }

    @Override
    public Request updateDataSource(DataSource dataSource, SaveCallback<DataSource> callback) {
        return update(dataSource, callback);
    }
}
