package com.ua.zenvenix.internal.workout.template.session;

import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

public class SessionTemplateManagerImpl extends AbstractManager<SessionTemplate> implements SessionTemplateManager {

    public SessionTemplateManagerImpl(CacheSettings cacheSettings, Cache cache, DiskCache<SessionTemplate> diskCache,
                                      EntityService<SessionTemplate> service, ExecutorService executor) {
        super(cacheSettings, cache, diskCache, service, executor);
    }

    @Override
    public SessionTemplate fetchSessionTemplate(Reference ref) throws UaException {
        return fetch(ref);
    }

    @Override
    public Request fetchSessionTemplate(Reference ref, FetchCallback<SessionTemplate> callback) {
        return fetch(ref, callback);
    }
}
