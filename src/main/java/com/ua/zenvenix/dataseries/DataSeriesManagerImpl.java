package com.ua.zenvenix.dataseries;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.datapoint.DataSeries;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Data series over the network.
 */
public class DataSeriesManagerImpl extends AbstractManager<DataSeries> implements DataSeriesManager {

    public DataSeriesManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<DataSeries> service,
                                 ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public DataSeries createDataSeries(DataSeries dataSeries) throws UaException {
        return create(dataSeries);
    }

    @Override
    public EntityList<DataSeries> fetchDataSeriesList(EntityListRef<DataSeries> ref) throws UaException {
        return fetchPage(ref);
    }
}
