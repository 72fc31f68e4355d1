/*
 * Butter Knife view binding for BaseDashboardFragment: inject looks up three required views by id
 * in source, casts them to their field types and assigns them, and reset sets the same fields back
 * to null. findRequiredView takes a description string naming the field, which it can use when a
 * required view is absent.
 */
package com.ua.telrovik.dashboard.fragments;

import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.views.DashboardHeader;
import com.ua.telrovik.dashboard.views.DashboardViewPager;

/**
 * A Butterknife injector implementation for {@link BaseDashboardFragment}
 */
public class BaseDashboardFragment$$ViewInjector {
	public static void inject(Finder finder, BaseDashboardFragment target, Object source) {
		// The cast must match the layout's view type, or assignment fails with a
		// ClassCastException.
		target.mDashboardStickyHeaderContainer = (FrameLayout) finder.findRequiredView(source,
						R.id.dashboard_sticky_header_container, "field 'mDashboardStickyHeaderContainer'");
		target.mDashboardHeader = (DashboardHeader) finder.findRequiredView(source,
						R.id.dashboard_header, "field 'mDashboardHeader'");
		target.mFeedViewPager = (DashboardViewPager) finder.findRequiredView(source,
						R.id.dashboard_view_pager, "field 'mFeedViewPager'");
	}

	public static void reset(BaseDashboardFragment target) {
		// Clears the view references so the fragment keeps no views once they are reset.
		target.mDashboardStickyHeaderContainer = null;
		target.mDashboardHeader = null;
		target.mFeedViewPager = null;
	}
}
