package com.ua.telrovik.gcm.loaders;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscription;

import java.util.Collections;
import java.util.List;

/**
 * The user's email subscriptions and this device's push subscriptions. Either list may be missing
 * (no email registration, or no push registration yet): it then reads as empty.
 */
public class SubscriptionsLoaderResult {

    private final EntityList<NotificationSubscription> emailSubscriptions;
    private final EntityList<NotificationSubscription> mobileSubscriptions;

    public SubscriptionsLoaderResult(EntityList<NotificationSubscription> emailSubscriptions,
                                     EntityList<NotificationSubscription> mobileSubscriptions) {
        this.emailSubscriptions = emailSubscriptions;
        this.mobileSubscriptions = mobileSubscriptions;
    }

    public Subscriptions getEmailSubscriptions() {
        return new Subscriptions(emailSubscriptions);
    }

    public Subscriptions getMobileSubscriptions() {
        return new Subscriptions(mobileSubscriptions);
    }

    /** One list of subscriptions. */
    public static class Subscriptions {

        private final EntityList<NotificationSubscription> list;

        Subscriptions(EntityList<NotificationSubscription> list) {
            this.list = list;
        }

        public List<NotificationSubscription> getAll() {
            return list == null ? Collections.<NotificationSubscription>emptyList() : list.getAll();
        }
    }
}
