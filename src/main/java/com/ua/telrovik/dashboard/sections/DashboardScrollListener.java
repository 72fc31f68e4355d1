package com.ua.telrovik.dashboard.sections;

import android.widget.AbsListView;

/**
 * Told of the dashboard feed's scrolling, so that the header above it can follow.
 */
public interface DashboardScrollListener {

    void onFeedScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY);

    void onFeedScrollStateChanged(AbsListView view, int scrollState);
}
