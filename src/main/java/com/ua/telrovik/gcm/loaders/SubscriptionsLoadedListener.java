package com.ua.telrovik.gcm.loaders;

/**
 * Gets the loaded subscriptions, or null when they could not be loaded.
 */
public interface SubscriptionsLoadedListener {

    void onSubscriptionsLoaded(SubscriptionsLoaderResult result);
}
