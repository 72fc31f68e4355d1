package com.ua.zenvenix.place;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Places over the network.
 */
public class PlaceManagerImpl extends AbstractManager<Place> implements PlaceManager {

    public PlaceManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<Place> service,
                            ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public Place fetchPlace(EntityRef<Place> ref) throws UaException {
        return fetch(ref);
    }

    @Override
    public EntityList<Place> fetchPlaceList(EntityListRef<Place> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchPlaceList(EntityListRef<Place> ref, FetchCallback<EntityList<Place>> callback) {
        return fetchPage(ref, callback);
    }
}
