package com.ua.telrovik.gcm;

import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscription;

/**
 * Sends a subscription's new state to the service.
 */
class SubscriptionUpdateRunnable implements Runnable {

    private final UpdateSubscriptionService service;
    private final NotificationSubscription subscription;

    SubscriptionUpdateRunnable(UpdateSubscriptionService service, NotificationSubscription subscription) {
        this.service = service;
        this.subscription = subscription;
    }

    @Override
    public void run() {
        try {
            service.mUaSdk.getNotificationSubscriptionManager()
                    .updateNotificationSubscription(subscription.getRef(), subscription);
        } catch (UaException e) {
            UaLog.error("Unable to update the notification subscription", e);
        }
    }
}
