package com.ua.telrovik.dashboard.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.FeedHeaderHeightEvent;

/**
 * The athlete dashboard keeps its header hidden from the start until the header is laid out over
 * the feed.
 */
class EventBusSubscriber {

    private final AthleteDashboardModalActivity activity;

    EventBusSubscriber(AthleteDashboardModalActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onFeedHeaderHeight(FeedHeaderHeightEvent event) {
        activity.dashboardFragment.showDashboardHeader();
    }
}
