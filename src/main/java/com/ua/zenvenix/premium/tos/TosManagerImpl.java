/*
 * Fetches Tos entries, either one by ref or a page by list ref, by handing each call straight to
 * the inherited fetch or fetchPage of AbstractManager. The blocking overloads return the result.
 * The callback overloads return a Request and pass the FetchCallback along. The cache settings,
 * caches, service and executor go unchanged to the superclass.
 */
package com.ua.zenvenix.premium.tos;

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

public class TosManagerImpl extends AbstractManager<Tos> implements TosManager {


    public TosManagerImpl(CacheSettings cacheSettings, Cache cache, DiskCache<Tos> diskCache, EntityService<Tos> service, ExecutorService executor) {
        super(cacheSettings, cache, diskCache, service, executor);
    }

    @Override
    public Tos getTos(TosRef ref) throws UaException {
        return fetch(ref);
    }

    @Override
    public Request getTos(TosRef paramReference, FetchCallback<Tos> paramFetchCallback) {
        return fetch(paramReference, paramFetchCallback);
    }

    @Override
    public EntityList<Tos> getTosCollection(TosEntityListRef ref) {
        return fetchPage(ref);
    }

    @Override
    public Request getTosCollection(TosEntityListRef entityListRef, FetchCallback<EntityList<Tos>> listener) {
        return fetchPage(entityListRef, listener);
    }
}
