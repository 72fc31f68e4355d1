package com.ua.zenvenix.aggregate;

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
 * Aggregates over the network.
 */
public class AggregateManagerImpl extends AbstractManager<Aggregate> implements AggregateManager {

    public AggregateManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<Aggregate> service,
                                ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public EntityList<Aggregate> fetchAggregateList(EntityListRef<Aggregate> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchAggregateList(EntityListRef<Aggregate> ref, FetchCallback<EntityList<Aggregate>> callback) {
        return fetchPage(ref, callback);
    }
}
