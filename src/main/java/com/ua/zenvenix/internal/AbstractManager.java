package com.ua.zenvenix.internal;

import android.net.Uri;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.DeleteCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.SaveCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.UploadCallback;
import com.ua.zenvenix.cache.Cache;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.cache.DiskCache;
import com.ua.zenvenix.cache.HttpCachePolicy;
import com.ua.zenvenix.concurrent.AbstractRequest;
import com.ua.zenvenix.concurrent.CreateRequest;
import com.ua.zenvenix.concurrent.DeleteRequest;
import com.ua.zenvenix.concurrent.FetchRequest;
import com.ua.zenvenix.concurrent.SaveRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * The generic half of every manager: fetch, fetchPage, create, update, patch and delete, each in
 * a blocking form and in one that runs on the executor and reports to a callback. Reads follow
 * the cache policy (the manager's, unless the call gives one) over the memory cache, keyed by
 * href, and the disk cache; what the network returns is stored in both. Either cache may be null.
 */
public abstract class AbstractManager<T extends Resource> {

    protected final CacheSettings cacheSettings;
    protected final Cache memCache;
    protected final DiskCache<T> diskCache;
    protected final EntityService<T> service;
    protected final ExecutorService executor;
    private Future<?> upload;

    protected AbstractManager(CacheSettings cacheSettings, Cache memCache, DiskCache<T> diskCache,
                              EntityService<T> service, ExecutorService executor) {
        this.cacheSettings = cacheSettings == null ? new CacheSettings(CachePolicy.NETWORK_ONLY, 0) : cacheSettings;
        this.memCache = memCache;
        this.diskCache = diskCache;
        this.service = service;
        this.executor = executor;
    }

    private static String key(Reference ref) {
        return ref == null ? null : (ref.getHref() != null ? ref.getHref() : ref.getId());
    }

    public T fetch(Reference ref) throws UaException {
        return fetch(ref, cacheSettings.getCachePolicy());
    }

    @SuppressWarnings("unchecked")
    public T fetch(Reference ref, CachePolicy cachePolicy) throws UaException {
        Precondition.isNotNull(ref, "ref");
        CachePolicy policy = cachePolicy == null ? cacheSettings.getCachePolicy() : cachePolicy;
        String key = key(ref);
        if (policy == CachePolicy.CACHE_ONLY || policy == CachePolicy.CACHE_ELSE_NETWORK) {
            T cached = null;
            if (memCache != null && cacheSettings.isFresh(memCache.getCacheAge(key))) {
                cached = (T) memCache.get(key);
            }
            if (cached == null && diskCache != null && (policy == CachePolicy.CACHE_ONLY || cacheSettings.isFresh(diskCache.getCacheAge(ref)))) {
                cached = diskCache.get(ref);
            }
            if (cached != null || policy == CachePolicy.CACHE_ONLY) {
                return cached;
            }
        }
        try {
            T entity = service.fetch(ref, policy == CachePolicy.NETWORK_ONLY ? HttpCachePolicy.IGNORE_CACHE : HttpCachePolicy.USE_CACHE);
            if (memCache != null) {
                memCache.put(key, entity);
            }
            if (diskCache != null && entity != null) {
                diskCache.updateAfterFetch(ref, entity);
            }
            return entity;
        } catch (UaException e) {
            if (policy == CachePolicy.NETWORK_ELSE_CACHE) {
                Object cached = memCache == null ? null : memCache.get(key);
                if (cached == null && diskCache != null) {
                    cached = diskCache.get(ref);
                }
                if (cached != null) {
                    return (T) cached;
                }
            }
            throw e;
        }
    }

    public Request fetch(Reference ref, FetchCallback<T> callback) {
        return fetch(ref, null, callback);
    }

    public Request fetch(final Reference ref, final CachePolicy cachePolicy, FetchCallback<T> callback) {
        final FetchRequest<T> request = new FetchRequest<T>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(fetch(ref, cachePolicy), null);
                } catch (UaException e) {
                    UaLog.error("Failed to fetch " + key(ref), e);
                    request.done(null, e);
                } catch (RuntimeException e) {
                    UaLog.error("Failed to fetch " + key(ref), e);
                    request.done(null, new UaException(e));
                }
            }
        }));
        return request;
    }

    public EntityList<T> fetchPage(EntityListRef<T> ref) throws UaException {
        return fetchPage(ref, cacheSettings.getCachePolicy());
    }

    @SuppressWarnings("unchecked")
    public EntityList<T> fetchPage(EntityListRef<T> ref, CachePolicy cachePolicy) throws UaException {
        Precondition.isNotNull(ref, "ref");
        CachePolicy policy = cachePolicy == null ? cacheSettings.getCachePolicy() : cachePolicy;
        String key = key(ref);
        if (policy == CachePolicy.CACHE_ONLY || policy == CachePolicy.CACHE_ELSE_NETWORK) {
            EntityList<T> cached = null;
            if (memCache != null && cacheSettings.isFresh(memCache.getCacheAge(key))) {
                cached = (EntityList<T>) memCache.get(key);
            }
            if (cached == null && diskCache != null && (policy == CachePolicy.CACHE_ONLY || cacheSettings.isFresh(diskCache.getCacheAge(ref)))) {
                cached = diskCache.getList(ref);
            }
            if (cached != null || policy == CachePolicy.CACHE_ONLY) {
                return cached;
            }
        }
        try {
            EntityList<T> page = service.fetchPage(ref, policy == CachePolicy.NETWORK_ONLY ? HttpCachePolicy.IGNORE_CACHE : HttpCachePolicy.USE_CACHE);
            if (memCache != null) {
                memCache.put(key, page);
            }
            if (diskCache != null && page != null) {
                diskCache.updateAfterFetch(ref, page, !page.hasNext() && !page.hasPrevious());
            }
            return page;
        } catch (UaException e) {
            if (policy == CachePolicy.NETWORK_ELSE_CACHE) {
                Object cached = memCache == null ? null : memCache.get(key);
                if (cached == null && diskCache != null) {
                    cached = diskCache.getList(ref);
                }
                if (cached != null) {
                    return (EntityList<T>) cached;
                }
            }
            throw e;
        }
    }

    public Request fetchPage(EntityListRef<T> ref, FetchCallback<EntityList<T>> callback) {
        return fetchPage(ref, null, callback);
    }

    public Request fetchPage(final EntityListRef<T> ref, final CachePolicy cachePolicy, FetchCallback<EntityList<T>> callback) {
        final FetchRequest<EntityList<T>> request = new FetchRequest<EntityList<T>>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(fetchPage(ref, cachePolicy), null);
                } catch (UaException e) {
                    UaLog.error("Failed to fetch page " + key(ref), e);
                    request.done(null, e);
                } catch (RuntimeException e) {
                    UaLog.error("Failed to fetch page " + key(ref), e);
                    request.done(null, new UaException(e));
                }
            }
        }));
        return request;
    }

    public T create(T entity) throws UaException {
        T created = service.create(entity);
        stored(created);
        if (diskCache != null && created != null) {
            diskCache.updateAfterCreate(created);
        }
        return created;
    }

    public Request create(final T entity, CreateCallback<T> callback) {
        final CreateRequest<T> request = new CreateRequest<T>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(create(entity), null);
                } catch (UaException e) {
                    UaLog.error("Failed to create.", e);
                    request.done(null, e);
                } catch (RuntimeException e) {
                    UaLog.error("Failed to create.", e);
                    request.done(null, new UaException(e));
                }
            }
        }));
        return request;
    }

    public T update(T entity) throws UaException {
        T saved = service.save(entity);
        stored(saved);
        if (diskCache != null && saved != null) {
            diskCache.updateAfterSave(saved);
        }
        return saved;
    }

    public Request update(final T entity, SaveCallback<T> callback) {
        final SaveRequest<T> request = new SaveRequest<T>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(update(entity), null);
                } catch (UaException e) {
                    UaLog.error("Failed to update.", e);
                    request.done(null, e);
                } catch (RuntimeException e) {
                    UaLog.error("Failed to update.", e);
                    request.done(null, new UaException(e));
                }
            }
        }));
        return request;
    }

    public T patch(T entity, Reference ref) throws UaException {
        T patched = service.patch(entity, ref);
        if (memCache != null) {
            memCache.remove(key(ref));
        }
        stored(patched);
        if (diskCache != null && patched != null) {
            diskCache.updateAfterSave(patched);
        }
        return patched;
    }

    public Request patch(final T entity, final Reference ref, CreateCallback<T> callback) {
        final CreateRequest<T> request = new CreateRequest<T>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    request.done(patch(entity, ref), null);
                } catch (UaException e) {
                    UaLog.error("Failed to patch.", e);
                    request.done(null, e);
                } catch (RuntimeException e) {
                    UaLog.error("Failed to patch.", e);
                    request.done(null, new UaException(e));
                }
            }
        }));
        return request;
    }

    public void delete(Reference ref) throws UaException {
        service.delete(ref);
        if (memCache != null) {
            memCache.remove(key(ref));
        }
        if (diskCache != null) {
            diskCache.delete(ref);
        }
    }

    public <R extends Reference> Request delete(final R ref, DeleteCallback<R> callback) {
        final DeleteRequest<R> request = new DeleteRequest<R>(callback);
        request.setFuture(executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    delete(ref);
                    request.done(ref, null);
                } catch (UaException e) {
                    UaLog.error("Failed to delete " + key(ref), e);
                    request.done(null, e);
                } catch (RuntimeException e) {
                    UaLog.error("Failed to delete " + key(ref), e);
                    request.done(null, new UaException(e));
                }
            }
        }));
        return request;
    }

    /**
     * Sends the entity's photo or video through the media service on the executor; the callback
     * hears the stages, then the entity or the error. cancelUpload stops the last one begun.
     */
    protected Request upload(final MediaService<T> mediaService, final T entity, final Uri media, final UploadCallback<T> callback) {
        final AbstractRequest<T> request = new AbstractRequest<T>() {
            @Override
            protected void onDone(T result, UaException exception) {
                if (callback == null) {
                    return;
                }
                if (exception == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(exception);
                }
            }
        };
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    mediaService.upload(entity, media, callback);
                    request.done(entity, null);
                } catch (UaException e) {
                    request.done(null, e);
                } catch (RuntimeException e) {
                    UaLog.error("Failed to upload.", e);
                    request.done(null, new UaException(e));
                }
            }
        });
        request.setFuture(future);
        synchronized (this) {
            upload = future;
        }
        return request;
    }

    public synchronized void cancelUpload() {
        if (upload != null) {
            upload.cancel(true);
            upload = null;
        }
    }

    /**
     * Puts an entity that the server returned into the memory cache under its own href.
     */
    private void stored(T entity) {
        if (memCache != null && entity != null && entity.getRef() != null) {
            memCache.put(key(entity.getRef()), entity);
        }
    }
}
