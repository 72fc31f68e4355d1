package com.ua.zenvenix.internal.notifications.subscription;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.Reference;
import com.ua.zenvenix.authentication.AuthenticationManager;
import com.ua.zenvenix.internal.AbstractResourceService;
import com.ua.zenvenix.internal.ConnectionFactory;
import com.ua.zenvenix.internal.JsonParser;
import com.ua.zenvenix.internal.JsonWriter;
import com.ua.zenvenix.internal.net.UrlBuilder;

import java.net.URL;

/**
 * The service fetches and patches notification subscriptions at the UA endpoints.
 */
public class NotificationSubscriptionService extends AbstractResourceService<NotificationSubscription> {

    public NotificationSubscriptionService(ConnectionFactory connectionFactory,
                                           AuthenticationManager authenticationManager,
                                           UrlBuilder urlBuilder,
                                           JsonParser<NotificationSubscription> entityParser,
                                           JsonWriter<NotificationSubscription> entityWriter,
                                           JsonParser<? extends EntityList<NotificationSubscription>> pageParser) {
        super(connectionFactory, authenticationManager, urlBuilder, entityParser, entityWriter, pageParser);
    }

    /**
     * Fetches a create url for a notification subscription.
     * @throws UnsupportedOperationException This is not supported.
     */
    @Override
    protected URL getCreateUrl() {
        // Only fetch, page fetch and patch are supported. Create fails at once instead of building
        // a URL.
        throw new UnsupportedOperationException("Create Notification Subscription is unsupported.");
    }

    /**
     * Fetches an update url for a notification subscription.
     * @throws UnsupportedOperationException This is not supported.
     */
    @Override
    protected URL getSaveUrl(NotificationSubscription notification) {
        // Saving goes through patch instead; full save is rejected.
        throw new UnsupportedOperationException("Save Notification Subscription is unsupported.");
    }

    /**
     * Fetches a delete url for a notification subscription.
     *
     * @throws UnsupportedOperationException This is not supported.
     */
    @Override
    protected URL getDeleteUrl(Reference reference) {
        // Subscriptions cannot be deleted through this service.
        throw new UnsupportedOperationException("Delete Notification Subscription is unsupported.");
    }


    /**
     * Fetches a get url for a notification subscription.
     */
    @Override
    protected URL getFetchUrl(Reference reference) {
        return urlBuilder.buildGetNotificationSubscriptionUrl(reference);
    }

    @Override
    protected URL getPatchUrl(Reference ref) {
        // Used by the manager's updateNotificationSubscription calls.
        return urlBuilder.buildPatchNotificationSubscriptionUrl(ref);
    }
    /**
     * This builds the URL for a page request.
     *
     * @return The fetch Url from a NotificationSubscriptionPageRef.
     */
    @Override
    protected URL getFetchPageUrl(EntityListRef<NotificationSubscription> listref ) {
        // Expects the list ref's href, such as the one built by NotificationSubscriptionPageRef.
        return urlBuilder.buildGetNotificationSubscriptionPageUrl(listref);
    }

}
