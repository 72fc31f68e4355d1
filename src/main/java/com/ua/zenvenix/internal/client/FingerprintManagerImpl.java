/*
 * Exposes fingerprint fetch, list and create calls by delegating to AbstractManager, which is
 * built with the cache settings, the memory and disk caches, the entity service and the executor.
 * Synchronous methods block and either return the entity or throw UaException. The callback forms
 * return a Request at once and deliver the outcome later. Creation builds a FingerprintImpl from
 * the caller's campaign, user agent, language and resolution, and the asynchronous create runs the
 * synchronous one on the shared executor.
 */
package com.ua.zenvenix.internal.client;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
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

public class FingerprintManagerImpl extends AbstractManager<Fingerprint> implements FingerprintManager {

    public FingerprintManagerImpl(CacheSettings settings, Cache cache, DiskCache diskCache, EntityService<Fingerprint> entityService, ExecutorService executor) {
        super(settings, cache, diskCache, entityService, executor);
    }

    @Override
    public Fingerprint fetchFingerprint(EntityRef<Fingerprint> fingerprintRef)
            throws UaException {
        return this.fetch(fingerprintRef);
    }

    @Override
    public Request fetchFingerprint(EntityRef<Fingerprint> fingerprintRef,
                                                FetchCallback<Fingerprint> callback) {
        return this.fetch(fingerprintRef, callback);
    }

    @Override
    public EntityList<Fingerprint> fetchFingerprintList(EntityListRef<Fingerprint> ref){
        return this.fetchPage(ref);
    }

    @Override
    public Request fetchFingerprintList(final EntityListRef<Fingerprint> ref,
                                                     FetchCallback<EntityList<Fingerprint>> callback) {
        return fetchPage(ref, callback);
    }

    @Override
    public Fingerprint createFingerprint(Campaign campaign,
                                         String userAgent,
                                         String language,
                                         String resolution)
            throws UaException {

        // Each argument goes to Precondition.isNotNull with its parameter name before the entity
        // is built. Only campaign, user agent, language and resolution are then set, so the OS and
        // browser fields stay unset.
        Precondition.isNotNull(campaign, "campaign");
        Precondition.isNotNull(userAgent, "userAgent");
        Precondition.isNotNull(language, "language");
        Precondition.isNotNull(resolution, "resolution");

        final FingerprintImpl impl = new FingerprintImpl();
        impl.setCampaign(campaign);
        impl.setUserAgent(userAgent);
        impl.setLanguage(language);
        impl.setResolution(resolution);
        return this.create(impl);
    }

    @Override
    public Request createFingerprint(final Campaign campaign,
                                         final String userAgent,
                                         final String language,
                                         final String resolution,
                                         CreateCallback<Fingerprint> callback) {

        // The request wraps the callback and receives the result or the error through done once
        // the background task ends.
        final CreateRequest<Fingerprint> request = new CreateRequest<Fingerprint>(callback);

        // The task reuses the synchronous createFingerprint, so validation and creation run on an
        // executor thread. Only UaException is turned into done(null, e); any other exception
        // stays in the Future without calling done.
        Future<?> future = executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    Fingerprint result = FingerprintManagerImpl.this.createFingerprint(
                            campaign,
                            userAgent,
                            language,
                            resolution);
                    request.done(result,null);
                } catch (UaException e) {
                    request.done(null,e);
                }
            }
        });

        // The future is attached only after submit returns, so the task can call done before the
        // request holds it.
        request.setFuture(future);
        return request;
    }

}
