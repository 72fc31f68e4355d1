/*
 * Exposes creating a user deactivation through the shared manager base, which is given the caches,
 * the service and the executor. Both overloads are thin forwards to the base class's create, one
 * blocking and one callback-based.
 */
package com.ua.zenvenix.user.deactivation;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

public class UserDeactivationManagerImpl extends AbstractManager<UserDeactivation>
        implements UserDeactivationManager {

    public UserDeactivationManagerImpl(CacheSettings cacheSettings,
            Cache memCache,
            DiskCache<UserDeactivation> diskCache,
            EntityService<UserDeactivation> service,
            ExecutorService executor)
    {
        super(cacheSettings, memCache, diskCache, service, executor);
    }

    @Override
    public UserDeactivation createUserDeactivation(final UserDeactivation userDeactivation)
            throws UaException
    {
        // Blocking form: returns the created entity, or throws UaException if creation fails.
        return create(userDeactivation);
    }

    @Override
    public Request createUserDeactivation(final UserDeactivation userDeactivation,
            final CreateCallback<UserDeactivation> callback)
    {
        // Callback form: the outcome goes to the callback, and the returned Request is what the
        // caller keeps.
        return create(userDeactivation, callback);
    }

}
