package com.ua.zenvenix.activitytimeseries;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Activity time series over the network.
 */
public class ActivityTimeSeriesManagerImpl extends AbstractManager<ActivityTimeSeries> implements ActivityTimeSeriesManager {

    public ActivityTimeSeriesManagerImpl(CacheSettings cacheSettings, EntityService<ActivityTimeSeries> service,
                                         ExecutorService executorService) {
        super(cacheSettings, null, null, service, executorService);
    }

    @Override
    public ActivityTimeSeriesBuilder getActivityTimeSeriesBuilder() {
        return new ActivityTimeSeriesBuilderImpl();
    }

    @Override
    public ActivityTimeSeries createTimeSeries(ActivityTimeSeries timeSeries) throws UaException {
        return create(timeSeries);
    }
}
