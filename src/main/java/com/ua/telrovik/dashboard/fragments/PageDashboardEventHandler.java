package com.ua.telrovik.dashboard.fragments;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.dashboard.activities.events.FeedHeaderHeightEvent;

/**
 * When the dashboard header changes height, a page's feed is laid out again at the same place, so
 * that its cover photo follows.
 */
class PageDashboardEventHandler {

    private final PageDashboardFeedFragment fragment;

    PageDashboardEventHandler(PageDashboardFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Subscribe
    public void onFeedHeaderHeight(FeedHeaderHeightEvent event) {
        fragment.redrawCoverPhoto();
    }
}
