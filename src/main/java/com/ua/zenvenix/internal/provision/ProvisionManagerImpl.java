/*
 * Creates device provisions, either synchronously or on the executor, by handing a new
 * ProvisionImpl to the inherited create call. The two-argument form falls back to the uuid-only
 * form when the name is null or empty. Each asynchronous form runs its matching synchronous form
 * on the executor and reports the outcome through a CreateRequest.
 */
package com.ua.zenvenix.internal.provision;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.concurrent.CreateRequest;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.Precondition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class ProvisionManagerImpl extends AbstractManager<Provision> implements ProvisionManager {

    public ProvisionManagerImpl(CacheSettings cache, Cache cacheData, DiskCache<Provision> diskCacheData,
            EntityService<Provision> service, ExecutorService executor) {
        super(cache, cacheData, diskCacheData, service, executor);
    }

    @Override
    public Provision createProvision(String devUuid) throws UaException {
        Precondition.isNotNull(devUuid);
        return create(new ProvisionImpl(devUuid));
    }

    @Override
    public Provision createProvision(String devUuid, String advertisedName) throws UaException {
        Precondition.isNotNull(devUuid);
        // Example: createProvision("abc", "") builds ProvisionImpl("abc") with no name, the same
        // as createProvision("abc").
        if (advertisedName != null && advertisedName.isEmpty() == false) {
            return create(new ProvisionImpl(devUuid, advertisedName));
        }
        return createProvision(devUuid);
    }

    @Override
    public Request createProvision(final String devUuid, CreateCallback<Provision> callback) {
        final CreateRequest request = new CreateRequest<Provision>(callback);
        // The task runs on an executor thread and passes done either the provision or the
        // exception. Only a UaException is routed to done as the error.
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Provision provision = createProvision(devUuid);
                    request.done(provision, null);
                } catch (UaException e) {
                    request.done(null, e);
                }
            }
        });
        // The future is attached after submission so the returned Request can refer to the running
        // task.
        request.setFuture(future);
        return request;
    }

    @Override
    public Request createProvision(final String devUuid, final String advertisedName, CreateCallback<Provision> callback) {
        final CreateRequest request = new CreateRequest<Provision>(callback);
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Provision provision = createProvision(devUuid, advertisedName);
                    request.done(provision, null);
                } catch (UaException e) {
                    request.done(null, e);
                }
            }
        });
        request.setFuture(future);
        return request;
    }

}
