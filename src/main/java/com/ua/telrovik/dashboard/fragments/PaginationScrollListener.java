package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.widgets.DashboardListView;

/**
 * Scrolling near the end of a dashboard feed asks for its next page.
 */
class PaginationScrollListener implements DashboardListView.PaginationScrollListener {

    private final BaseDashboardFeedFragment<?> fragment;

    PaginationScrollListener(BaseDashboardFeedFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPaginationScroll() {
        fragment.fetchNextFeedPage();
    }
}
