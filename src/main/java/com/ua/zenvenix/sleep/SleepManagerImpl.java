package com.ua.zenvenix.sleep;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Sleeps over the network.
 */
public class SleepManagerImpl extends AbstractManager<Sleep> implements SleepManager {

    public SleepManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<Sleep> service,
                            ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public SleepBuilder getSleepBuilder() {
        return new SleepBuilderImpl();
    }

    @Override
    public SleepMetricBuilder getSleepMetricBuilder() {
        return new SleepMetricBuilderImpl();
    }

    @Override
    public Sleep createSleep(Sleep sleep) throws UaException {
        return create(sleep);
    }

    @Override
    public Sleep updateSleep(Sleep sleep) throws UaException {
        return update(sleep);
    }

    @Override
    public SleepMetric updateSleep(SleepMetric sleep) throws UaException {
        return (SleepMetric) update(sleep);
    }

    @Override
    public SleepRef deleteSleep(SleepRef ref) throws UaException {
        delete(ref);
        return ref;
    }

    @Override
    public EntityList<Sleep> fetchSleepList(EntityListRef<Sleep> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchSleepList(EntityListRef<Sleep> ref, FetchCallback<EntityList<Sleep>> callback) {
        return fetchPage(ref, callback);
    }
}
