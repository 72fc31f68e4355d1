package com.ua.telrovik.dashboard.fragments;

/**
 * Loads a dashboard feed again from its first page.
 */
class RefreshFeedRunnable implements Runnable {

    private final BaseDashboardFeedFragment<?> fragment;

    RefreshFeedRunnable(BaseDashboardFeedFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.fetchInitialFeedData();
    }
}
