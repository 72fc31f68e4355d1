package com.ua.telrovik.dashboard.widgets;

import android.widget.AbsListView;

/**
 * The list's one platform scroll listener: hands each scroll on to every listener added through
 * addScrollListener.
 */
class MergeScrollListener implements AbsListView.OnScrollListener {

    private final DashboardListView listView;

    MergeScrollListener(DashboardListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener : listView.scrollListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (AbsListView.OnScrollListener listener : listView.scrollListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
