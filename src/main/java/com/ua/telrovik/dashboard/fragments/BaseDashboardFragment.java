/*
 * Shared base for dashboard screens that combine a header with a pager of feeds. Start registers
 * an event handler and calls fetchPage, which each subclass defines. When page data arrives,
 * fetchDashboardData starts the profile loader and, for some pages, a featured-feed loader, and
 * setupFeedsPager builds the feed pager and its tabs. Feed scroll callbacks from the pager move
 * the header up by the first list's scroll offset and resize the pager's header area to match.
 * Stop destroys the loaders and unregisters the handler, and the fetched flag and current-user
 * flag survive through the saved instance state.
 */
package com.ua.telrovik.dashboard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseActivity;
import com.ua.telrovik.config.BaseFragment;
import com.ua.telrovik.dashboard.activities.events.ChallengeAcceptedEvent;
import com.ua.telrovik.dashboard.activities.events.FeedHeaderHeightEvent;
import com.ua.telrovik.dashboard.activities.events.FeedRefreshEvent;
import com.ua.telrovik.dashboard.adapters.FeedPagerAdapter;
import com.ua.telrovik.dashboard.adapters.listitems.BaseFeedListItem;
import com.ua.telrovik.dashboard.loaders.BaseProfileLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.DashboardDataListener;
import com.ua.telrovik.dashboard.loaders.FeaturedFeedListener;
import com.ua.telrovik.dashboard.loaders.GetDashboardDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetFeaturedFeedLoaderCallbacks;
import com.ua.telrovik.dashboard.model.DashboardData;
import com.ua.telrovik.dashboard.sections.ActigraphySection;
import com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection;
import com.ua.telrovik.dashboard.sections.BaseProfileSection;
import com.ua.telrovik.dashboard.sections.DashboardScrollListener;
import com.ua.telrovik.dashboard.sections.FeedHeaderSection;
import com.ua.telrovik.dashboard.views.DashboardHeader;
import com.ua.telrovik.dashboard.views.DashboardViewPager;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.page.Page;
import com.ua.zenvenix.page.PageTypeEnum;
import com.ua.zenvenix.user.UserManager;

import javax.inject.Inject;

/**
 * Generic over the profile loader callbacks, the profile header section, the feed pager adapter
 * and the entity type shared by that adapter and mRef, so subclasses supply typed pieces through
 * the abstract hooks.
 */
public abstract class BaseDashboardFragment<PROFILE_CALLBACKS extends BaseProfileLoaderCallbacks, PROFILE_SECTION extends BaseProfileSection, FEED_PAGER extends FeedPagerAdapter<ENTITY>, ENTITY> extends BaseFragment implements DashboardScrollListener {

	
	/**
	 * onActivityResultSafe compares against this code; results with any other request code are
	 * forwarded to the feed pager adapter.
	 */
	private static int ACCEPT_CHALLENGE_REQUEST_CODE = 1337;

	@InjectView(R.id.dashboard_sticky_header_container)
	FrameLayout mDashboardStickyHeaderContainer;

	@InjectView(R.id.dashboard_header)
	DashboardHeader mDashboardHeader;
	
	@InjectView(R.id.dashboard_view_pager)
	DashboardViewPager mFeedViewPager;
	/**
	 * Null until setupFeedsPager first runs; that call creates it and later calls reuse it.
	 */
	FEED_PAGER mFeedPagerAdapter;

	/**
	 * Written to and read back from the saved instance state under "hasFetchedDashboard".
	 */
	protected boolean mHasFetchedDashboard;
	protected boolean mNeedsRefresh;
	protected boolean mIsCurrentUser;
	protected EntityRef<ENTITY> mRef;
    protected DashboardData mDashboardData;
	
	@Inject GetDashboardDataLoaderCallbacks mPageLoaderCallbacks;
	@Inject GetFeaturedFeedLoaderCallbacks mGetFeaturedFeedLoaderCallbacks;
	private FeedScrollListener mActivityFeedScrollListener;
	/**
	 * Registered with the event bus in onStartSafe and unregistered in onStopSafe.
	 */
	private DashboardEventHandler mDashboardEventHandler = new DashboardEventHandler(this);

	@Inject UserManager mUserManager;
	@Inject ActivityStoryManager mActivityStoryManager;
	@Inject Ua mUaSdk;
	@Inject SharedPreferencesUtils mSharedPreferences;

	int mCurrentFeedPage = 0;	

	@Override
	public int getLayoutId() {
		return R.layout.fragment_dashboard;
	}
	
	@Override
	public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateViewSafe(inflater, container, savedInstanceState);

		// Keeps two pages on each side of the current one alive, so their lists keep their scroll
		// state while the user swipes.
		mFeedViewPager.setOffscreenPageLimit(2);
		// Both listeners are set here, before onStartSafe calls fetchPage, so the first loader
		// results have a listener.
		mGetFeaturedFeedLoaderCallbacks.setListener(getFeaturedFeedListener());
		mPageLoaderCallbacks.setListener(getPageListener());
		
		FrameLayout.LayoutParams headerContainerParams = (FrameLayout.LayoutParams) mDashboardStickyHeaderContainer.getLayoutParams();
		// The sticky container fills the screen below the action bar, for example 1920 - 168 =
		// 1752 px.
		headerContainerParams.height = DisplayUtils.getScreenHeight()-DisplayUtils.getActionBarHeight(getContext());
		mDashboardStickyHeaderContainer.setLayoutParams(headerContainerParams);
		
		return v;
	}

	@Override
	public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
		super.onViewCreatedSafe(view, savedInstanceState);
		
		if (getArguments() != null) {
			// Reads "key_ref", the argument that BrandDashboardFragment.newInstance stores;
			// fetchProfile passes mRef to the profile loader.
			mRef = getArguments().getParcelable("key_ref");
		}
		
		// Restores the two flags saved in onSaveInstanceStateSafe; on a first creation both keep
		// their default of false.
		if (savedInstanceState != null) {
			mIsCurrentUser = savedInstanceState.getBoolean("isCurrentUser");
			mHasFetchedDashboard = savedInstanceState.getBoolean("hasFetchedDashboard");
		}
	}
	
	@Override
	public void onStartSafe() {
		super.onStartSafe();
		// Registers before fetchPage so that events posted while fetching reach the handler.
		mEventBus.register(mDashboardEventHandler);
		fetchPage();
	}

	@Override
	public void onStopSafe() {
		// Loaders are destroyed before the handler is unregistered and before super.onStopSafe
		// runs, which undoes onStartSafe in reverse order.
		getProfileCallbacks().destroyLoader(getLoaderManager());
		mGetFeaturedFeedLoaderCallbacks.destroyLoader(getLoaderManager());
		mEventBus.unregister(mDashboardEventHandler);
		super.onStopSafe();
	}
	
	@Override
	public void onPauseSafe() {
		super.onPauseSafe();
	}
	
	@Override
	public void onSaveInstanceStateSafe(Bundle outState) {
		super.onSaveInstanceStateSafe(outState);
        outState.putBoolean("isCurrentUser", mIsCurrentUser);
        outState.putBoolean("hasFetchedDashboard", mHasFetchedDashboard);
	}
	
	@Override
	public void onResumeSafe() {
		super.onResumeSafe();
		ActigraphySection section = mDashboardHeader.getActigraphySection();
		if (section != null) {
			// Gives the actigraphy section the current steps goal on each resume; headers without
			// that section return null and are skipped.
			section.updateGoal(mSharedPreferences.getStepsGoal());
		}
	}

	@Override
	public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
		if (requestCode == ACCEPT_CHALLENGE_REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				// A ChallengeAcceptedEvent is posted only for RESULT_OK; a cancelled result under
				// this code posts nothing.
				mEventBus.post(new ChallengeAcceptedEvent());
			}
		} else {
			mFeedPagerAdapter.onActivityResult(requestCode, resultCode, data);
		}
	}

	public boolean needsRefresh() {
		return mNeedsRefresh;
	}
	
	protected void logAnalyticView() {
		trackView(getTrackViewAnalyticKey());
	}

	protected DashboardDataListener getPageListener() {
		return new DashboardPageListener(this);
	}

	protected void fetchDashboardData(Page page) {
		BaseActivity activity = (BaseActivity)getActivity();
		// The profile spinner appears only while the activity is in the foreground; a background
		// refresh loads silently.
		fetchProfile(!activity.isBackgrounded());
		fetchFeaturedFeeds(page);
	}

	public void hideDashboardHeader() {
		mDashboardHeader.setVisibility(View.INVISIBLE);
	}
	
	public void showDashboardHeader() {
		mDashboardHeader.setVisibility(View.VISIBLE);
	}

	private void fetchProfile(boolean showSpinner) {
		if (showSpinner) {
			mDashboardHeader.getProfileSection().showProfileSpinner();
		}
		getProfileCallbacks().startLoader(getLoaderManager(), mRef);
	}

	protected void scrollProfileOffScreen(boolean shouldScrollOffScreen) {
		// Posted to the pager's message queue, so the scroll runs after the layout work already
		// queued on it.
		mFeedViewPager.post(new ScrollProfileRunnable(this, shouldScrollOffScreen));
	}
	
	private void fetchFeaturedFeeds(Page page) {
		// Featured feeds load only when the page is not PERSONAL and has a featured feed ref; if
		// either check fails, no loader starts.
		boolean isNotPersonalPage = page.getPageType() != PageTypeEnum.PERSONAL;
		boolean hasFeature = page.getFeaturedFeedRef() != null;
		if (isNotPersonalPage && hasFeature) {
			mGetFeaturedFeedLoaderCallbacks.loadForCollection(getLoaderManager(), page.getFeaturedFeedRef());
		}
	}

	protected FeaturedFeedListener getFeaturedFeedListener() {
		return new FeaturedFeedListenerImpl(this);
	}
	
	protected void setupFeedsPager() {
		// The first call creates the adapter, attaches it and a page-change listener, and
		// registers this fragment for feed scrolls; later calls keep the same adapter and post
		// FeedRefreshEvent.
		if (mFeedPagerAdapter == null) {
			mFeedPagerAdapter = getFeedPagerAdapter();
			mFeedPagerAdapter.setDashboardScrollListener(this);
			
			mFeedViewPager.setAdapter(mFeedPagerAdapter);
			
			mFeedViewPager.setOnPageChangeListener(new FeedPageChangeListener(this));
			
		} else {
			mEventBus.post(new FeedRefreshEvent());
		}
		
		// On both paths the current header height is broadcast and the tabs are rebuilt from the
		// adapter's page titles.
		mEventBus.post(new FeedHeaderHeightEvent(mDashboardHeader.getHeaderHeight()));
		mDashboardHeader.setupFeedTabs(mFeedPagerAdapter.getPageTitles(), mFeedViewPager);
	}

	final void refreshStory(BaseFeedListItem item) {
		// Fetches the item's activity story again; RefreshStoryCallback receives this fragment and
		// the item.
		mActivityStoryManager.fetchActivityStory(item.getStoryRef(), new RefreshStoryCallback(this, item));
	}
	
	@Override
	public void onFeedScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int activeAdapterIndex) {
		// Only scroll if the view being scrolled is the active view
		if (mFeedViewPager.getCurrentItem() == activeAdapterIndex) {
			// For example, if the first row is at position 0 with top -120, scrollY is 120: the
			// header shifts up 120 px and the pager's header area becomes header height minus 120.
			int scrollY = getScrollY(view);
			mDashboardHeader.shiftDashboardY(-scrollY);
			mFeedViewPager.setDashboardHeaderHeight(mDashboardHeader.getHeight()-scrollY);
			mActivityFeedScrollListener.onFeedScrolled(getScrollY(view));
		}
		
		// The header gets every scroll event, including those from inactive pages.
		mDashboardHeader.onFeedScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, activeAdapterIndex);
	}

	@Override
	public void onFeedScrollStateChanged(AbsListView view, int scrollState) {
		mDashboardHeader.onFeedScrollStateChanged(view, scrollState);
	}

	/**
	 * Returns 0 when the list has no children. At position 0 the offset is how far the first row
	 * is above the top, for example top -80 gives 80. Past the first row the full header height is
	 * returned, so the header counts as fully scrolled.
	 */
	public int getScrollY(AbsListView view) {
		View c = view.getChildAt(0); //this is the first visible row
		if (c == null) {
			return 0;
		}
		
		int scrollY;
		
		int firstVisiblePosition = view.getFirstVisiblePosition();
		int top = c.getTop();
		
		if (firstVisiblePosition == 0) {
			scrollY = -top;
		} else {
			scrollY = mDashboardHeader.getHeaderHeight();
		}
		
		return scrollY;

	}

	public void setOnFeedScrollListener(FeedScrollListener listener) {
		mActivityFeedScrollListener = listener;
	}

	/**
	 * Subclass hooks: the feed pager adapter, the page fetch started from onStartSafe, the profile
	 * loader callbacks, the three header sections, and the handling of fetched dashboard data.
	 */
	protected abstract FEED_PAGER getFeedPagerAdapter();
	protected abstract void fetchPage();
	protected abstract PROFILE_CALLBACKS getProfileCallbacks();
	protected abstract PROFILE_SECTION getProfileListItem();
	protected abstract BaseProfileActionsHeaderSection getProfileActionsListItem();
	protected abstract FeedHeaderSection getFeedHeaderListItem();
	protected abstract void setupDashboardHeaderSection(DashboardData data);
	protected abstract void onDashboardDataFetchedSuccess(DashboardData data);
}
