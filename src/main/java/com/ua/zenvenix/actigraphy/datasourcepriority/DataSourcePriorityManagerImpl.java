package com.ua.zenvenix.actigraphy.datasourcepriority;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Data source priorities over the network.
 */
public class DataSourcePriorityManagerImpl extends AbstractManager<DataSourcePriority> implements DataSourcePriorityManager {

    public DataSourcePriorityManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<DataSourcePriority> service,
                                         ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public DataSourcePriority createDataSourcePriority(DataSourcePriority.Type type, EntityRef<DataSource> dataSourceRef) throws UaException {
        return create(new DataSourcePriorityImpl(type, dataSourceRef));
    }

    @Override
    public Request createDataSourcePriority(DataSourcePriority.Type type, EntityRef<DataSource> dataSourceRef, CreateCallback<DataSourcePriority> callback) {
        return create(new DataSourcePriorityImpl(type, dataSourceRef), callback);
    }

    @Override
    public DataSourcePriorityList fetchDataSourcePriorityList(EntityListRef<DataSourcePriority> ref) throws UaException {
        return (DataSourcePriorityList) fetchPage(ref);
    }

    @Override
    public Request fetchDataSourcePriorityList(EntityListRef<DataSourcePriority> ref, FetchCallback<EntityList<DataSourcePriority>> callback) {
        return fetchPage(ref, callback);
    }
}
