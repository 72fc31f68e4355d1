/*
 * Binds the fragment's list view from the inflated layout by id, failing if it is missing; reset
 * sets the field back to null.
 */
package com.ua.telrovik.dashboard.fragments;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.widgets.DashboardListView;

public class BaseDashboardFeedFragment$$ViewInjector {
    public static void inject(Finder finder, BaseDashboardFeedFragment target, Object source) {
        target.mListView = (DashboardListView) finder.findRequiredView(source, R.id.dashboard_feed_list_view, "field 'mListView'");
    }

    public static void reset(BaseDashboardFeedFragment target) {
        target.mListView = null;
    }
}
