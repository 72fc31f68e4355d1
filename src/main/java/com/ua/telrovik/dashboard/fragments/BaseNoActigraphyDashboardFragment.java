/*
 * Dashboard base whose header has no actigraphy section. Once dashboard data arrives, it builds
 * the header from the profile actions, profile and feed header sections, sets up the feed pager,
 * sizes the header, and then starts the profile and featured-feed fetches through the base class.
 */
package com.ua.telrovik.dashboard.fragments;

import android.widget.FrameLayout;

import com.ua.telrovik.dashboard.adapters.FeedPagerAdapter;
import com.ua.telrovik.dashboard.loaders.BaseProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.telrovik.dashboard.sections.BaseProfileSection;
import com.ua.zenvenix.page.PageTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the four type parameters of BaseDashboardFragment and adds no state, so a concrete
 * subclass still supplies the sections, loaders and pager.
 */
public abstract class BaseNoActigraphyDashboardFragment<PROFILE_CALLBACKS extends BaseProfileLoaderCallbacks, LIST_ITEM extends BaseProfileSection, FEED_PAGER extends FeedPagerAdapter<ENTITY>, ENTITY> extends BaseDashboardFragment<PROFILE_CALLBACKS, LIST_ITEM, FEED_PAGER, ENTITY> {

	@Override
	public void onStartSafe() {
		super.onStartSafe();
	}
	
	@Override
	public void onStopSafe() {
		super.onStopSafe();
	}

	@Override
	protected void onDashboardDataFetchedSuccess(DashboardData data) {
		// Reads the mDashboardData field rather than the data argument, so that field has to be
		// filled before this method is called.
		setupDashboardHeaderSection(mDashboardData);
		setupFeedsPager();
		
		FrameLayout.LayoutParams headerContainerParams = (FrameLayout.LayoutParams) mDashboardHeader.getLayoutParams();
		// The first flag is true when the page is not PERSONAL, and the header's layout height is
		// set to the height that setHeaderHeight returns.
		headerContainerParams.height = mDashboardHeader.setHeaderHeight(getContext(), mDashboardData.getPage().getPageType() != PageTypeEnum.PERSONAL, false, false, false);
		mDashboardHeader.setLayoutParams(headerContainerParams);
		// Loading starts only after the header and pager are in place, so the loader results land
		// in built views.
		fetchDashboardData(data.getPage());
	}
	
	@Override
	protected void setupDashboardHeaderSection(DashboardData data) {
		// The sections are listed top to bottom: profile actions, then profile, then feed header.
		List items = new ArrayList<>();
		items.add(getProfileActionsListItem());
		items.add(getProfileListItem());
		items.add(getFeedHeaderListItem());
		
		// No ActigraphySection in this header
		mDashboardHeader.setupTopSection(items, mDashboardStickyHeaderContainer);
	}
}
