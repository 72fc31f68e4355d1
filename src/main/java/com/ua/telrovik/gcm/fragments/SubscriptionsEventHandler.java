package com.ua.telrovik.gcm.fragments;

/**
 * The fragment's listener on the event bus while it is started.
 */
class SubscriptionsEventHandler {

    private final NotificationsFragment fragment;

    SubscriptionsEventHandler(NotificationsFragment fragment) {
        this.fragment = fragment;
    }
}
