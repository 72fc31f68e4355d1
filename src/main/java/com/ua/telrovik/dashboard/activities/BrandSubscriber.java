package com.ua.telrovik.dashboard.activities;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.FeedHeaderHeightEvent;

/**
 * The brand dashboard shows its header once the header is laid out over the feed.
 */
class BrandSubscriber {

    private final BrandDashboardModalActivity activity;

    BrandSubscriber(BrandDashboardModalActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onFeedHeaderHeight(FeedHeaderHeightEvent event) {
        activity.brandFragment.showDashboardHeader();
    }
}
