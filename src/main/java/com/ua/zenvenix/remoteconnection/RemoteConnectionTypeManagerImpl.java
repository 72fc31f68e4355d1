package com.ua.zenvenix.remoteconnection;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.actigraphysettings.ActigraphySettings;
import com.ua.zenvenix.actigraphysettings.ActigraphySettingsImpl;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.LinkListRef;

import java.util.concurrent.ExecutorService;

/**
 * Connection types over the network; the priorities are the actigraphy settings, changed by
 * putting a type first and saving them.
 */
public class RemoteConnectionTypeManagerImpl extends AbstractManager<RemoteConnectionType> implements RemoteConnectionTypeManager {

    private final AbstractManager<ActigraphySettings> settings;

    public RemoteConnectionTypeManagerImpl(CacheSettings cacheSettings, Cache memCache,
                                           EntityService<RemoteConnectionType> service,
                                           EntityService<ActigraphySettings> settingsService, ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
        this.settings = new AbstractManager<ActigraphySettings>(cacheSettings, null, null, settingsService, executorService) {
        };
    }

    @Override
    public EntityList<RemoteConnectionType> fetchRemoteConnectionTypeList() throws UaException {
        return fetchPage(new LinkListRef<RemoteConnectionType>(RemoteConnectionTypeService.PATH));
    }

    @Override
    public ActigraphySettings fetchRemoteConnectionPriorities() throws UaException {
        return settings.fetch(new LinkEntityRef<ActigraphySettings>(null, ActigraphySettingsImpl.PATH));
    }

    private String typeOf(EntityRef<RemoteConnectionType> typeRef) throws UaException {
        return fetch(typeRef).getType();
    }

    @Override
    public ActigraphySettings updateActivityConnectionPriorities(EntityRef<RemoteConnectionType> typeRef) throws UaException {
        ActigraphySettings current = fetchRemoteConnectionPriorities();
        ActigraphySettingsImpl.putFirst(current.getActivityPriorities(), typeOf(typeRef));
        return settings.update(current);
    }

    @Override
    public ActigraphySettings updateSleepConnectionPriorities(EntityRef<RemoteConnectionType> typeRef) throws UaException {
        ActigraphySettings current = fetchRemoteConnectionPriorities();
        ActigraphySettingsImpl.putFirst(current.getSleepPriorities(), typeOf(typeRef));
        return settings.update(current);
    }
}
