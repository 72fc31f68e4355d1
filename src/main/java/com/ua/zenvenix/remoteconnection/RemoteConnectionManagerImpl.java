package com.ua.zenvenix.remoteconnection;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.LinkListRef;

import java.util.concurrent.ExecutorService;

/**
 * Remote connections over the network.
 */
public class RemoteConnectionManagerImpl extends AbstractManager<RemoteConnection> implements RemoteConnectionManager {

    public RemoteConnectionManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<RemoteConnection> service,
                                       ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public EntityList<RemoteConnection> fetchRemoteConnectionList() throws UaException {
        return fetchPage(new LinkListRef<RemoteConnection>(RemoteConnectionService.PATH));
    }

    @Override
    public void deleteRemoteConnection(EntityRef<RemoteConnection> ref) throws UaException {
        delete(ref);
    }
}
