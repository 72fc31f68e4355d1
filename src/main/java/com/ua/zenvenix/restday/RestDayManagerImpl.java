/*
 * Fulfils RestDayManager by forwarding each method to the matching AbstractManager operation with
 * the arguments unchanged. Blocking variants return the result or throw UaException; callback
 * variants return a Request that can cancel the work. Caching, network access through the service
 * and background execution all come from the base class, configured by the constructor.
 */
package com.ua.zenvenix.restday;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Implementation for the restDayManager interface.
 */
public class RestDayManagerImpl extends AbstractManager<RestDay> implements RestDayManager {

    /**
     * Constructs a RestDayManagerImpl.
     *
     * @param cacheSettings   this is a set of settings for the cache
     * @param memCache        the memory cache
     * @param diskCache       the disk cache
     * @param service         this is the rest day service object
     * @param executorService the executor service which is used to fetch and update cache data
     */
    public RestDayManagerImpl(CacheSettings cacheSettings, Cache memCache, DiskCache<RestDay> diskCache,
                       EntityService<RestDay> service, ExecutorService executorService) {
        // Hands the cache settings, both caches, the service and the executor to the base class,
        // which uses them for every operation below.
        super(cacheSettings, memCache, diskCache, service, executorService);
    }

    @Override
    public EntityList<RestDay> fetchRestDayList(EntityListRef<RestDay> pageRef) throws UaException {
        // List fetches go through fetchPage, for example with a RestDayListRef built with a
        // target_date or a start_date and end_date pair.
        return fetchPage(pageRef);
    }

    @Override
    public Request fetchRestDayList(EntityListRef<RestDay> pageRef, FetchCallback<EntityList<RestDay>> callback) {
        return fetchPage(pageRef, callback);
    }

    @Override
    public RestDay fetchRestDay(EntityRef<RestDay> entityRef) throws UaException {
        // Single entries go through fetch with the entity reference.
        return fetch(entityRef);
    }

    @Override
    public Request fetchRestDay(EntityRef<RestDay> entityRef, FetchCallback<RestDay> callback) {
        return fetch(entityRef, callback);
    }

    @Override
    public RestDay createRestDay(RestDay restDay) throws UaException {
        return create(restDay);
    }

    @Override
    public Request createRestDay(RestDay restDay, CreateCallback<RestDay> callback) {
        return create(restDay, callback);
    }

    @Override
    public RestDay updateRestDay(RestDay restDay) throws UaException {
        return update(restDay);
    }

    @Override
    public Request updateRestDay(RestDay restDay, SaveCallback<RestDay> callback) {
        return update(restDay, callback);
    }

    @Override
    public void deleteRestDay(EntityRef<RestDay> entityRef) throws UaException {
        // Deletion returns nothing; the callback form below passes the reference type to its
        // DeleteCallback.
        delete(entityRef);
    }

    @Override
    public Request deleteRestDay(EntityRef<RestDay> entityRef, DeleteCallback<EntityRef<RestDay>> callback) {
        return delete(entityRef, callback);
    }
}
