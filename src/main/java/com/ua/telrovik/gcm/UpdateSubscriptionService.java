/*
 * Receives a NotificationSubscription parcelable under "SubscriptionReference" and hands it to
 * SubscriptionUpdateRunnable. Intents without that extra are ignored.
 */
package com.ua.telrovik.gcm;

import android.content.Intent;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscription;

import javax.inject.Inject;

public class UpdateSubscriptionService extends BaseIntentService {
    @Inject Ua mUaSdk;

    public UpdateSubscriptionService() {
        super("UpdateSubscriptionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        NotificationSubscription subscription =
                intent.getParcelableExtra("SubscriptionReference");

        if (subscription != null) {
            // The runnable runs on a separate new thread, so onHandleIntent returns without
            // waiting for the update.
            new Thread(new SubscriptionUpdateRunnable(this, subscription)).start();
        }
    }
}
