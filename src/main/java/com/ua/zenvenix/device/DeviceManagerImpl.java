package com.ua.zenvenix.device;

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
 * Devices over the network, at their hrefs (/v7.1/device/{id}/).
 */
public class DeviceManagerImpl extends AbstractManager<Device> implements DeviceManager {

    public DeviceManagerImpl(CacheSettings cacheSettings, Cache memCache, EntityService<Device> service,
                             ExecutorService executorService) {
        super(cacheSettings, memCache, null, service, executorService);
    }

    @Override
    public Device fetchDevice(EntityRef<Device> ref) throws UaException {
        return fetch(ref);
    }

    @Override
    public Request fetchDevice(EntityRef<Device> ref, FetchCallback<Device> callback) {
        return fetch(ref, callback);
    }
}
