/*
 * Offers fetch and update of a user's terms-of-service acceptance by handing each call to the
 * shared AbstractManager. That base class is given the memory cache, disk cache, entity service
 * and executor at construction. Each operation comes in two forms: a blocking one that returns the
 * result or throws UaException, and one that takes a callback and returns a Request. New
 * acceptances are assembled with the builder this manager hands out.
 */
package com.ua.zenvenix.premium.usertosacceptance;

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

public class UserTosAcceptanceManagerImpl extends AbstractManager<UserTosAcceptance> implements
        UserTosAcceptanceManager {

    public UserTosAcceptanceManagerImpl(CacheSettings cacheSettings, Cache cache,
                                        DiskCache<UserTosAcceptance> diskCache,
                                        EntityService<UserTosAcceptance> entityService,
                                        ExecutorService executorService) {
        super(cacheSettings, cache, diskCache, entityService, executorService);
    }

    @Override
    public UserTosAcceptanceBuilder getUserTosAcceptanceBuilder() {
        // A fresh builder is made on each call, so references set for one acceptance never carry
        // into another.
        return new UserTosAcceptanceBuilderImpl();
    }

    @Override
    public UserTosAcceptance fetchUserTos(UserTosAcceptanceRef ref) throws UaException {
        // Both fetch forms take a UserTosAcceptanceRef, such as one made by its Builder for a
        // given user or for self.
        return fetch(ref);
    }

    @Override
    public Request fetchUserTos(UserTosAcceptanceRef ref, FetchCallback<UserTosAcceptance> listener) {
        return fetch(ref, listener);
    }

    @Override
    public UserTosAcceptance updateUserTos(UserTosAcceptance resource) throws UaException {
        return update(resource);
    }

    @Override
    public Request updateUserTos(UserTosAcceptance resource, SaveCallback<UserTosAcceptance> listener) {
        return update(resource, listener);
    }
}
