package com.ua.zenvenix.actigraphy;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Actigraphies over the network.
 */
public class ActigraphyManagerImpl extends AbstractManager<Actigraphy> implements ActigraphyManager {

    public ActigraphyManagerImpl(CacheSettings cacheSettings, Cache memCache, DiskCache<Actigraphy> diskCache,
                                 EntityService<Actigraphy> service, ExecutorService executorService) {
        super(cacheSettings, memCache, diskCache, service, executorService);
    }

    @Override
    public EntityList<Actigraphy> fetchActigraphy(ActigraphyListRef ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchActigraphy(ActigraphyListRef ref, FetchCallback<EntityList<Actigraphy>> callback) {
        return fetchPage(ref, callback);
    }
}
