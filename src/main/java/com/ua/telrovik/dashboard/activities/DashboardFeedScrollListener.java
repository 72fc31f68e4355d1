package com.ua.telrovik.dashboard.activities;

import com.ua.telrovik.dashboard.fragments.FeedScrollListener;

/**
 * While the feed scrolls, the create button slides out of the way (and an open create menu
 * closes); it comes back a second after the scrolling stops.
 */
class DashboardFeedScrollListener implements FeedScrollListener {

    private final MyDashboardActivity activity;

    DashboardFeedScrollListener(MyDashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedScrolled(int scrollY) {
        activity.closeCreateMenu();
        activity.slideInContainer();
    }
}
