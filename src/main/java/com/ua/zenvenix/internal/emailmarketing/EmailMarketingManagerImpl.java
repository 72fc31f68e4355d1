/*
 * Subscribes the current user to a campaign, either on the caller's thread or on the shared
 * executor. The blocking overload delegates to EmailMarketingService. The callback overload wraps
 * that same call in a Runnable and reports through a CreateRequest, so both paths send the same
 * request.
 */
package com.ua.zenvenix.internal.emailmarketing;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.CacheSettings;
import com.ua.zenvenix.concurrent.CreateRequest;
import com.ua.zenvenix.internal.AbstractManager;

import java.util.concurrent.ExecutorService;

/**
 * The implementation of the EmailMarketingManager.
 */
public class EmailMarketingManagerImpl extends AbstractManager<com.ua.zenvenix.Resource> implements EmailMarketingManager {

    /**
     * Instantiates a new email marketing manager.
     *
     * @param settings cache settings
     * @param service email marketing service
     * @param executorService executor service.
     */
    public EmailMarketingManagerImpl(CacheSettings settings, EmailMarketingService service, ExecutorService executorService) {
        // The two nulls leave this manager without a memory or disk cache.
        super(settings, null, null, service, executorService);
    }

    @Override
    public void subscribeUser(String campaignId) throws UaException {
        ((EmailMarketingService) service).subscribeUser(campaignId);
    }

    @Override
    public Request subscribeUser(final String campaignId, final CreateCallback<com.ua.zenvenix.Resource> callback) {
        final CreateRequest<Resource> request = new CreateRequest<Resource>(callback);
        request.setFuture( executor.submit( new Runnable() {
            @Override
            public void run() {
                try {
                    subscribeUser(campaignId);
                    // A subscription yields no resource, so on success the callback gets null for
                    // both result and error; a failure passes the UaException instead.
                    request.done(null, null);
                } catch (UaException exception) {
                    request.done(null, exception);
                }
            }
        }));
        return request;
    }
}
