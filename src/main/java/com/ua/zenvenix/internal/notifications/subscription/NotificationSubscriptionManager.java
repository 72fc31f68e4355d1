package com.ua.zenvenix.internal.notifications.subscription;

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
import com.ua.zenvenix.internal.AbstractManager;
import com.ua.zenvenix.internal.EntityService;

import java.util.concurrent.ExecutorService;

/**
 * This is the manager for {@link com.ua.zenvenix.internal.notifications.subscription.NotificationSubscription} entities.
 */
public class NotificationSubscriptionManager extends AbstractManager<NotificationSubscription> {

    /**
     * Manager constructor.
     * @param cacheSettings The cache settings.
     * @param cache Stores already parsed entities.
     * @param diskCache Stores JSON entities.
     * @param entityService The remote entity service.
     * @param threadPool The thread pool.
     */
    public NotificationSubscriptionManager(final CacheSettings cacheSettings,
                                           final Cache cache,
                                           final DiskCache<NotificationSubscription> diskCache,
                                           final EntityService<NotificationSubscription> entityService,
                                           final ExecutorService threadPool) {
        super(cacheSettings, cache, diskCache, entityService, threadPool);
    }

    /**
     * Fetches a Notification subscription from the remote server.
     */
    public NotificationSubscription fetchSubscription(EntityRef<NotificationSubscription> resourceRef)
            throws UaException {
        // Blocking variant: failures surface as UaException, unlike the callback form below.
        return fetch(resourceRef);
    }

    /**
     * Fetches a Notification subscription from the remote server.
     */
    public Request fetchSubscription(EntityRef<NotificationSubscription> resourceRef,
                                     FetchCallback<NotificationSubscription> callback) {
        // Asynchronous variant: returns at once, and the result or error reaches the callback.
        return fetch(resourceRef, callback);
    }
    /**
     * Fetches a page from the remote server.
     */
    public EntityList<NotificationSubscription> fetchSubscriptionList(EntityListRef<NotificationSubscription> resourceRef) {
        // Blocking page fetch. Unlike fetchSubscription, this declares no checked exception.
        return fetchPage(resourceRef);
    }

    /**
     * Fetches a page from the remote server.
     */
    public Request fetchSubscriptionList(EntityListRef<NotificationSubscription> resourceRef,
                                     FetchCallback<EntityList<NotificationSubscription>> callback) {
        return fetchPage(resourceRef, callback);
    }

    /**
     * Updates a Notifications Subscription entity.
     */
    public NotificationSubscription updateNotificationSubscription(EntityRef<NotificationSubscription> ref,
                                                                   NotificationSubscription notificationSubscription)
            throws UaException {
        // The ref says which subscription to patch, and the entity supplies the body. patch takes
        // the entity first and the ref second, the reverse of this method's parameters.
        return patch(notificationSubscription, ref);
    }

    /**
     * Updates a Notifications Subscription entity.
     * @param callback Callback to execute.
     */
    public Request updateNotificationSubscription(EntityRef<NotificationSubscription> ref,
                                                  NotificationSubscription notificationSubscription,
                                                  CreateCallback<NotificationSubscription> callback
                                                  ) {
        // The asynchronous update reports through a CreateCallback, not a FetchCallback.
        return patch( notificationSubscription, ref, callback);
    }

}
