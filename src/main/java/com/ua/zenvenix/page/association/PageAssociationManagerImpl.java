package com.ua.zenvenix.page.association;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * Page associations over the network.
 */
public class PageAssociationManagerImpl extends AbstractManager<PageAssociation> implements PageAssociationManager {

    public PageAssociationManagerImpl(CacheSettings cacheSettings, Cache memCache, DiskCache<PageAssociation> diskCache,
                                      EntityService<PageAssociation> service, ExecutorService executorService) {
        super(cacheSettings, memCache, diskCache, service, executorService);
    }

    @Override
    public EntityList<PageAssociation> fetchPageAssociationList(EntityListRef<PageAssociation> ref) throws UaException {
        return fetchPage(ref);
    }

    @Override
    public Request fetchPageAssociationList(EntityListRef<PageAssociation> ref, FetchCallback<EntityList<PageAssociation>> callback) {
        return fetchPage(ref, callback);
    }
}
