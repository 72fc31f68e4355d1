package com.ua.telrovik.gcm.fragments;

import com.ua.telrovik.gcm.loaders.SubscriptionsLoadedListener;
import com.ua.telrovik.gcm.loaders.SubscriptionsLoaderResult;

/**
 * Shows the loaded subscriptions in the fragment's list.
 */
class SubscriptionsListener implements SubscriptionsLoadedListener {

    private final NotificationsFragment fragment;

    SubscriptionsListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscriptionsLoaded(SubscriptionsLoaderResult result) {
        fragment.showSubscriptions(result != null ? result : new SubscriptionsLoaderResult(null, null));
    }
}
