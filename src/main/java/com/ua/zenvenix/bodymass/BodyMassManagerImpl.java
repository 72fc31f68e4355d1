package com.ua.zenvenix.bodymass;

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
 * Weighings over the network.
 */
public class BodyMassManagerImpl extends AbstractManager<BodyMass> implements BodyMassManager {

    public BodyMassManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<BodyMass> service,
                               ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public BodyMass createBodyMass(BodyMass bodyMass) throws UaException {
        return create(bodyMass);
    }

    @Override
    public BodyMass updateBodyMass(BodyMass bodyMass) throws UaException {
        // A weighing logged on the device has no link yet: the service stores it as a new one.
        return bodyMass.getRef() == null ? create(bodyMass) : update(bodyMass);
    }

    @Override
    public EntityList<BodyMass> fetchBodyMassList(EntityListRef<BodyMass> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchBodyMassList(EntityListRef<BodyMass> ref, FetchCallback<EntityList<BodyMass>> callback) {
        return fetchPage(ref, callback);
    }
}
