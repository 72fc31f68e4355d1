package com.ua.zenvenix.activitytype;

import com.ua.zenvenix.EntityRef;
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
 * Activity types change seldom, so the provider gives this manager a cache-first policy.
 */
public class ActivityTypeManagerImpl extends AbstractManager<ActivityType> implements ActivityTypeManager {

    public ActivityTypeManagerImpl(CacheSettings cacheSettings, Cache memCache, DiskCache<ActivityType> diskCache,
                                   EntityService<ActivityType> service, ExecutorService executorService) {
        super(cacheSettings, memCache, diskCache, service, executorService);
    }

    @Override
    public ActivityType fetchActivityType(EntityRef<ActivityType> ref) throws UaException {
        return fetch(ref);
    }

    @Override
    public Request fetchActivityType(EntityRef<ActivityType> ref, FetchCallback<ActivityType> callback) {
        return fetch(ref, callback);
    }
}
