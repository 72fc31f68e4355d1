package com.ua.telrovik.gcm;

import android.content.Intent;
import android.widget.CompoundButton;

import com.ua.zenvenix.internal.notifications.subscription.NotificationSubscription;

/**
 * Saves a subscription's new state when its box is ticked or cleared.
 */
class SubscriptionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final SubscriptionsAdapter adapter;
    private final NotificationSubscription subscription;

    SubscriptionCheckedChangeListener(SubscriptionsAdapter adapter, NotificationSubscription subscription) {
        this.adapter = adapter;
        this.subscription = subscription;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (subscription.getSubscribed() != null && subscription.getSubscribed() == isChecked) {
            return;
        }
        subscription.setSubscribed(isChecked);
        Intent intent = new Intent(buttonView.getContext(), UpdateSubscriptionService.class)
                .putExtra("SubscriptionReference", subscription);
        buttonView.getContext().startService(intent);
    }
}
