package com.ua.zenvenix.internal.brandchallenge;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

public class BrandChallengeManagerImpl extends AbstractManager<BrandChallenge> implements BrandChallengeManager {

    public BrandChallengeManagerImpl(CacheSettings cacheSettings, Cache cache, DiskCache<BrandChallenge> diskCache,
                                     EntityService<BrandChallenge> service, ExecutorService executor) {
        super(cacheSettings, cache, diskCache, service, executor);
    }

    @Override
    public EntityList<BrandChallenge> fetchBrandChallengeList(EntityListRef<BrandChallenge> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchBrandChallengeList(EntityListRef<BrandChallenge> ref, FetchCallback<EntityList<BrandChallenge>> callback) {
        return fetchPage(ref, callback);
    }
}
