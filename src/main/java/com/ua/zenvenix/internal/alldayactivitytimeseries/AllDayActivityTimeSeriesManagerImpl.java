/*
 * Offers creation of all-day activity series by passing each call to the inherited create methods
 * of AbstractManager. Those methods work with the caches, the entity service and the executor
 * supplied to the constructor. The first entry point blocks and returns the created series or
 * throws UaException. The second takes a callback and returns a Request handle for the call
 * running in the background.
 */
package com.ua.zenvenix.internal.alldayactivitytimeseries;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Manages AllDayActivityTimeSeries entities.
 */
public class AllDayActivityTimeSeriesManagerImpl extends AbstractManager<AllDayActivityTimeSeries>
                                             implements AllDayActivityTimeSeriesManager {

    /**
     * Constructor.
     * 
     * @param cacheSettings {@link CacheSettings}
     * @param networkCache {@link Cache}.
     * @param diskCache {@link DiskCache}.
     * @param service {@link EntityService}.
     * @param executorService {@link ExecutorService}
     */
    public AllDayActivityTimeSeriesManagerImpl(CacheSettings cacheSettings,
                                     Cache networkCache,
                                     DiskCache<AllDayActivityTimeSeries> diskCache,
                                     EntityService<AllDayActivityTimeSeries> service,
                                     ExecutorService executorService) {

        // Everything is passed unchanged to AbstractManager; this class adds no state of its own.
        super(cacheSettings, networkCache, diskCache, service, executorService);
    }

    @Override
    public AllDayActivityTimeSeries createAllDayActivityTimeSeries(AllDayActivityTimeSeries allDayActivityTimeSeries) throws UaException {
        return create(allDayActivityTimeSeries);
    }

    @Override
    public Request createAllDayActivityTimeSeries(
        AllDayActivityTimeSeries allDayActivityTimeSeries, CreateCallback<AllDayActivityTimeSeries> callback) {
        return create(allDayActivityTimeSeries, callback);
    }
}
