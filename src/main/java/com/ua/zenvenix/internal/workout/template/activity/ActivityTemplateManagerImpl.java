package com.ua.zenvenix.internal.workout.template.activity;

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

public class ActivityTemplateManagerImpl extends AbstractManager<ActivityTemplate> implements ActivityTemplateManager {

    public ActivityTemplateManagerImpl(CacheSettings cacheSettings, Cache cache, DiskCache<ActivityTemplate> diskCache,
                                      EntityService<ActivityTemplate> service, ExecutorService executor) {
        super(cacheSettings, cache, diskCache, service, executor);
    }

    @Override
    public ActivityTemplate fetchActivityTemplate(Reference ref) throws UaException {
        return fetch(ref);
    }

    @Override
    public Request fetchActivityTemplate(Reference ref, FetchCallback<ActivityTemplate> callback) {
        return fetch(ref, callback);
    }
}
