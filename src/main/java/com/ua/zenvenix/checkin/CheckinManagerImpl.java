package com.ua.zenvenix.checkin;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.place.Place;
import com.ua.zenvenix.user.User;

import java.util.concurrent.ExecutorService;

/**
 * Check-ins over the network.
 */
public class CheckinManagerImpl extends AbstractManager<Checkin> implements CheckinManager {

    public CheckinManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<Checkin> service,
                              ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public Checkin createCheckin(EntityRef<User> userRef, EntityRef<Place> placeRef) throws UaException {
        return create(new CheckinImpl(userRef, placeRef));
    }
}
