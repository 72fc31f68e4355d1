package com.ua.zenvenix.internal.remoteconnection;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Internal remote connections over the network.
 */
public class RemoteConnectionInternalManagerImpl extends AbstractManager<RemoteConnectionInternal>
        implements RemoteConnectionInternalManager {

    public RemoteConnectionInternalManagerImpl(CacheSettings cacheSettings, Cache memCache,
                                               EntityService<RemoteConnectionInternal> service, ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public Request createRemoteConnectionInternal(RemoteConnectionInternal connection, CreateCallback<RemoteConnectionInternal> callback) {
        return create(connection, callback);
    }

    @Override
    public void deleteRemoteConnectionInternal(Reference ref) throws UaException {
        delete(ref);
    }

    @Override
    public EntityList<RemoteConnectionInternal> fetchRemoteConnectionInternalList(EntityListRef<RemoteConnectionInternal> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchRemoteConnectionInternalList(EntityListRef<RemoteConnectionInternal> ref,
                                                     FetchCallback<EntityList<RemoteConnectionInternal>> callback) {
        return fetchPage(ref, callback);
    }
}
