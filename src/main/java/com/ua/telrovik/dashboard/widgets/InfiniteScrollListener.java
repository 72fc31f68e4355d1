package com.ua.telrovik.dashboard.widgets;

import android.widget.AbsListView;

/**
 * Asks the list's pagination listener for the next page when the last row comes into view, once
 * until the list is told the fetch is over (setIsFetchingNextFeedPage(false)).
 */
class InfiniteScrollListener implements AbsListView.OnScrollListener {

    private final DashboardListView listView;

    InfiniteScrollListener(DashboardListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listView.paginationListener != null && !listView.isFetchingNextPage && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            listView.isFetchingNextPage = true;
            listView.paginationListener.onPaginationScroll();
        }
    }
}
