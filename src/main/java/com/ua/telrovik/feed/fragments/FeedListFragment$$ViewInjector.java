/*
 * Binds FeedListFragment's list view and swipe-refresh layout from an inflated hierarchy with
 * Butter Knife, and nulls them again in reset.
 */
package com.ua.telrovik.feed.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.widgets.DashboardListView;

public class FeedListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedListFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if an id is absent, so the layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id.dashboard_feed_list_view, "field 'mListView'");
    target.mListView = (DashboardListView) view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = (SwipeRefreshLayout) view;
  }

  public static void reset(FeedListFragment target) {
    target.mListView = null;
    target.mSwipeRefresh = null;
  }
}
