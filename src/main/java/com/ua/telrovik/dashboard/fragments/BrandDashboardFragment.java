/*
 * Dashboard for a brand Page with no actigraphy section. newInstance stores the page ref as an
 * argument. fetchPage loads the page through the injected page loader and shows a spinner, and the
 * base class then sets up the header, the pager and the profile loading. Besides the profile
 * callbacks, it wires followers and athletes loaders to listeners when the view is created,
 * registers its own event handler while started, and destroys all three loaders on stop.
 */
package com.ua.telrovik.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.adapters.BrandFeedPagerAdapter;
import com.ua.telrovik.dashboard.loaders.AthletesListener;
import com.ua.telrovik.dashboard.loaders.FollowersListener;
import com.ua.telrovik.dashboard.loaders.GetBrandProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetPageFollowUsersLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetPagesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.ProfileLoaderListener;
import com.ua.telrovik.dashboard.model.BrandProfileItem;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.telrovik.dashboard.model.FeedHeaderItem;
import com.ua.telrovik.dashboard.model.ProfileActionsItem;
import com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection;
import com.ua.telrovik.dashboard.sections.BrandProfileSection;
import com.ua.telrovik.dashboard.sections.FeedHeaderSection;
import com.ua.telrovik.dashboard.sections.PageProfileActionsHeaderSection;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;

import javax.inject.Inject;

/**
 * Binds the generic base to brand types, with Page as the entity of both mRef and
 * BrandFeedPagerAdapter.
 */
public class BrandDashboardFragment extends BaseNoActigraphyDashboardFragment<GetBrandProfileLoaderCallbacks, BrandProfileSection, BrandFeedPagerAdapter, Page> {
	
	@Inject GetBrandProfileLoaderCallbacks mProfileCallbacks;
	@Inject GetPageFollowUsersLoaderCallbacks mUsersCallbacks;
	@Inject GetPagesLoaderCallbacks mAthletesCallbacks;
	/**
	 * A second event handler, registered alongside the base class's handler for the time the
	 * fragment is started.
	 */
	private BrandEventHandler mEventHandler = new BrandEventHandler(this);
	
	/**
	 * The ref is stored under "key_ref", which BaseDashboardFragment reads into mRef in
	 * onViewCreatedSafe.
	 */
	public static BrandDashboardFragment newInstance(EntityRef<Page> ref) {
		BrandDashboardFragment fragment = new BrandDashboardFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("key_ref", ref);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateViewSafe(inflater, container, savedInstanceState);
		// Runs after super.onCreateViewSafe, so the base listeners and the header container sizing
		// are already set up.
		mProfileCallbacks.setListener(getProfileListener());
		mUsersCallbacks.setListener(getFollowersListener());
		mAthletesCallbacks.setListener(getAthletesListener());
		return v;
	}
	
	@Override
	protected String getTrackViewAnalyticKey() {
		return "Group_Dashboard";
	}

	@Override
	protected void fetchPage() {
		// The spinner is shown right after the page load is requested.
		mPageLoaderCallbacks.loadForPage(getLoaderManager(), mRef);
		showSpinner();
	}

	@Override
	public void onStartSafe() {
		super.onStartSafe();
		// The base handler is registered and fetchPage is called inside super.onStartSafe, before
		// this brand handler is registered.
		mEventBus.register(mEventHandler);
	}

	@Override
	public void onStopSafe() {
		// The brand handler and loaders are torn down before the base class destroys its own
		// loaders and unregisters its handler.
		mEventBus.unregister(mEventHandler);
		mProfileCallbacks.destroyLoader(getLoaderManager());
		mUsersCallbacks.destroyLoader(getLoaderManager());
		mAthletesCallbacks.destroyLoader(getLoaderManager());
		super.onStopSafe();
	}

	@Override
	protected GetBrandProfileLoaderCallbacks getProfileCallbacks() {
		return mProfileCallbacks;
	}

	@Override
	public BaseProfileActionsHeaderSection getProfileActionsListItem() {
		// Both header sections take the activity as their context.
		ProfileActionsItem profileActionsItem = new ProfileActionsItem(true);
		return new PageProfileActionsHeaderSection(getActivity(), profileActionsItem);
	}
	
	@Override
	protected FeedHeaderSection getFeedHeaderListItem() {
		String feedHeader = BaseApplication.getInstance().getApplicationContext().getString(R.string.dashboard_header_feed);
		// The feed title string is read from the application context instead of the fragment's.
		return new FeedHeaderSection(new FeedHeaderItem(feedHeader, false));
	}
	
	@Override
	protected BrandFeedPagerAdapter getFeedPagerAdapter() {
		return new BrandFeedPagerAdapter(getFragmentManager(), mRef);
	}

	@Override
	protected void onDashboardDataFetchedSuccess(DashboardData data) {
		// The header is hidden before the base class builds and sizes it; this class never calls
		// showDashboardHeader.
		hideDashboardHeader();
		super.onDashboardDataFetchedSuccess(data);
	}

	@Override
	protected BrandProfileSection getProfileListItem() {
		BrandProfileItem profileItem = new BrandProfileItem();
		return new BrandProfileSection(getActivity(), profileItem);
	}
	
	protected ProfileLoaderListener<BrandProfileItem> getProfileListener() {
		return new BrandProfileListenerImpl(this);
	}
	
	private FollowersListener getFollowersListener() {
		return new FollowersListenerImpl(this);
	}

	private AthletesListener getAthletesListener() {
		return new AthletesListenerImpl(this);
	}
}
