/*
 * Drives a paginated dashboard feed list for subclasses, which supply how the first and next pages
 * are fetched and which feed type sits at a position. Fragment arguments are read on create. View
 * creation adds a header spacer and wires the four loader listeners before the first fetch, and
 * activity creation attaches the adapter, footers and pagination listener. Start registers for
 * events, drops a feed left stopped for over an hour and resumes polling for photo and video
 * stories still processing; stop records the time and tears down the loaders and the poll. The
 * loading and no-content footers share one footer slot.
 */
package com.ua.telrovik.dashboard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.InjectView;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.adapters.FeedAdapter;
import com.ua.telrovik.dashboard.loaders.ActivityStoriesListener;
import com.ua.telrovik.dashboard.loaders.FeedListener;
import com.ua.telrovik.dashboard.loaders.GetFeedLoader.FeedType;
import com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetFeedLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.NagDataListener;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.NagFeedItem;
import com.ua.telrovik.dashboard.model.NagFeedItem.NagType;
import com.ua.telrovik.dashboard.model.PhotoFeedItem;
import com.ua.telrovik.dashboard.model.VideoFeedItem;
import com.ua.telrovik.dashboard.sections.FakeDashboardFeedHeader;
import com.ua.telrovik.dashboard.views.DashboardHeader;
import com.ua.telrovik.dashboard.widgets.DashboardListView;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.callback.SuggestedFriendsCallback;
import com.ua.telrovik.ui.widget.TextView;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.DateFormatter;
import com.ua.telrovik.util.DisplayUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * ENTITY is the type behind the EntityRef read from the arguments; scroll events are forwarded to
 * the dashboard header scroller.
 */
public abstract class BaseDashboardFeedFragment<ENTITY> extends AdjustableScrollFragment implements AbsListView.OnScrollListener {

    @InjectView(R.id.dashboard_feed_list_view)
    DashboardListView mListView;
    /**
     * Empty list header sized to the dashboard header's height, so the first feed row starts below
     * it.
     */
    FakeDashboardFeedHeader mFakeHeader;

    private View mLoadingFooter;
    private TextView mNoFeedFooter;


    @Inject
    GetFeedLoaderCallbacks mGetFeedLoaderCallbacks;
    @Inject
    GetNagDataLoaderCallbacks mGetNagDataLoaderCallbacks;
    @Inject
    GetActivityStoriesLoaderCallbacks mActivityStoriesLoaderCallbacks;
    @Inject
    UserManager mUserManager;
    @Inject
    Ua mUaSdk;
    @Inject
    ActivityStoryUtils mActivityStoryUtil;
    @Inject
    protected SharedPreferencesUtils mSharedPreferences;
    @Inject
    GetSuggestedFriendsLoaderCallbacks mSuggestedFriendsCallbacks;

    protected int mPosition;
    protected EntityRef<ENTITY> mRef;
    protected boolean mShouldShowMultipleFeeds;

    private Date mFeedRefreshTimestamp = new Date();

    FeedAdapter mFeedAdapter;

    protected EntityList<ActivityStory> mEntityList;

    /**
     * Ids of recent stories whose photo or video is not READY yet; the set keeps each id once, and
     * fetchPending schedules work only when it is non-empty.
     */
    Set<String> mPendingFeedItemRefIds = new HashSet<>();

    /**
     * True from the moment a delayed story fetch is posted, so at most one fetch is queued at a
     * time; onStopSafe resets it.
     */
    boolean mIsFetchingActivityStories;

    /**
     * One runnable instance is kept so that the object posted in fetchPending is the same one
     * removed in onStopSafe.
     */
    private Runnable mActivityStoryFetchPostRunnable = getFetchRunnable();

    List<SuggestedFriend> mSuggestedItems = new ArrayList<>();
    boolean mIsLoadingSuggestedFriends = false;
    /**
     * Bound to the main looper, so the delayed fetch runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered on mEventBus only between onStartSafe and onStopSafe.
     */
    private FeedEventHandler mEventHandler = new FeedEventHandler(this);

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        // Bundle getters return 0 or false for absent keys; getArguments itself must be non-null
        // here.
        mPosition = getArguments().getInt("key_position");
        mRef = getArguments().getParcelable("key_ref");
        mShouldShowMultipleFeeds = getArguments().getBoolean("key_show_multiple");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_list_view;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateViewSafe(inflater, container, savedInstanceState);
        // Runs after the super call has returned the view, since it adds a header to mListView.
        setupFakeHeader();

        // Listeners are attached before fetchInitialFeedData, so the results of the first load
        // reach this fragment.
        mGetFeedLoaderCallbacks.setListener(getFeedListener());
        mGetNagDataLoaderCallbacks.setListener(getNagListener());
        mSuggestedFriendsCallbacks.setListener(getSuggestedFriendsListener());
        mActivityStoriesLoaderCallbacks.setListener(getActivityStoriesListener());

        fetchInitialFeedData();

        return view;
    }

    private void setupFakeHeader() {
        mFakeHeader = new FakeDashboardFeedHeader(getContext());
        DashboardHeader dashboardHeader = (DashboardHeader) getActivity().findViewById(R.id.dashboard_header);
        mFakeHeader.setOnTouchListener(new FakeHeaderTouchListener(this, dashboardHeader));
        // Height comes from the live dashboard header, e.g. a 300 px header gives a 300 px spacer;
        // onActivityCreated may replace it with a saved height.
        AbsListView.LayoutParams fakeHeaderLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dashboardHeader.getHeaderHeight());
        mFakeHeader.setLayoutParams(fakeHeaderLayoutParams);
        mListView.addHeaderView(mFakeHeader);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On recreation the height saved in onSaveInstanceStateSafe replaces the computed one; a
        // missing key reads as 0.
        if (savedInstanceState != null) {
            AbsListView.LayoutParams fakeHeaderLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, savedInstanceState.getInt(KEY_FAKE_HEADER_HEIGHT));
            mFakeHeader.setLayoutParams(fakeHeaderLayoutParams);
        }
        mListView.addScrollListener(this);
        mFeedAdapter = new FeedAdapter(getActivity());
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        setupLoadingFooter(layoutInflater);
        setupNoFeedFooter(layoutInflater);
        // Both show calls add a footer only when none is attached, so here the loading footer goes
        // in and the no-content call does nothing.
        showLoadingFooter();
        showNoFeedFooter();
        mListView.setPaginationScrollListener(new PaginationScrollListener(this));
        mListView.setAdapter(mFeedAdapter);
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        mEventBus.register(mEventHandler);
        checkFeedRefreshTimeout();
        fetchPending();
    }

    /**
     * Example: stopped for 61 minutes gives 3,660,000 ms, over the 3,600,000 ms limit, so the feed
     * is dropped; at exactly 60 minutes it is kept. An absent or empty adapter is never refreshed.
     */
    protected void checkFeedRefreshTimeout() {
        // has the user been gone for greater than 60 minutes. if yes, let it refetch.
        Date currDate = new Date();
        long timeDifference = currDate.getTime() - mFeedRefreshTimestamp.getTime();

        boolean shouldRefresh = (timeDifference > FEED_REFRESH_TIMEOUT_MILLIS);
        if (mFeedAdapter != null && mFeedAdapter.getFeedItemCount() > 0 && shouldRefresh) {
            // The refresh runs later on the list's queue, while the items are cleared and
            // mEntityList is nulled at once, so fetchNextFeedPage cannot page through the old list
            // meanwhile.
            mListView.post(new RefreshFeedRunnable(this));
            mFeedAdapter.clearFeedItems();
            mEntityList = null;
            showLoadingFooter();
        }
    }

    protected abstract void fetchInitialFeedData();

    protected abstract void fetchNextFeedData();

    public abstract FeedType getFeedType(int adapterPosition);

    @Override
    public void onStopSafe() {
        // checkFeedRefreshTimeout measures from this timestamp on the next start.
        mFeedRefreshTimestamp = new Date();
        mGetFeedLoaderCallbacks.destroyLoader(getLoaderManager());
        // Removing the queued runnable and clearing the flag let the next fetchPending schedule a
        // fresh poll.
        mHandler.removeCallbacks(mActivityStoryFetchPostRunnable);
        mIsFetchingActivityStories = false;
        mActivityStoriesLoaderCallbacks.destroyLoader(getLoaderManager());
        mSuggestedFriendsCallbacks.destroyLoader(getLoaderManager());
        mIsLoadingSuggestedFriends = false;
        mEventBus.unregister(mEventHandler);
        super.onStopSafe();
    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        super.onSaveInstanceStateSafe(outState);
        // Read back in onActivityCreated to restore the spacer height.
        outState.putInt(KEY_FAKE_HEADER_HEIGHT, mFakeHeader.getHeight());
    }

    public void fetchNextFeedPage() {
        // Pages only when the last response has a next page; otherwise the spinner is hidden and
        // the list's fetching flag is cleared.
        if (mEntityList != null && mEntityList.getNextPage() != null) {
            showLoadingFooter();
            fetchNextFeedData();
        } else {
            hideSpinner();
            if (mListView != null) {
                mListView.setIsFetchingNextFeedPage(false);
            }
        }
    }

    protected FeedListener getFeedListener() {
        return new FeedLoadListener(this);
    }

    public ActivityStoriesListener getActivityStoriesListener() {
        return new ActivityStoriesLoadListener(this);
    }

    /**
     * Helper method to populate the list of feed items that are still processing.
     */
    final void updatePendingFeedItemList(ArrayList<BaseFeedItem> feedItemList) {
        BaseFeedItem baseFeedItem;
        for (BaseFeedItem feedItem : feedItemList) {


            baseFeedItem = feedItem;

            // Only items published in the last 10 minutes (600,000 ms) are checked; older ones are
            // skipped even if their attachment never became READY.
            if (!new DateFormatter(baseFeedItem.getPublishedTime()).isWithinMillis(MILLIS_PER_MIN * 10)) {
                continue;
            }

            // Photo and video items are added when their attachment status is anything but READY;
            // every other item type is ignored, and no id is removed here.
            if (baseFeedItem instanceof PhotoFeedItem) {
                if (((PhotoFeedItem) baseFeedItem).getPhotoStatus() != Attachment.Status.READY) {
                    mPendingFeedItemRefIds.add(baseFeedItem.getStory().getRef().getId());
                }
            } else if (baseFeedItem instanceof VideoFeedItem) {
                if (((VideoFeedItem) baseFeedItem).getVideoStatus() != Attachment.Status.READY) {
                    mPendingFeedItemRefIds.add(baseFeedItem.getStory().getRef().getId());
                }

            }
        }

    }

    final void fetchPending() {
        // Example: with two pending ids and no fetch queued, the runnable runs 30 s later; a
        // second call before then does nothing.
        if (!mIsFetchingActivityStories && mPendingFeedItemRefIds.size() > 0) {
            mIsFetchingActivityStories = true;
            mHandler.postDelayed(mActivityStoryFetchPostRunnable, ACTIVITY_STORY_FETCH_DELAY);
        }
    }

    private Runnable getFetchRunnable() {
        return new ActivityStoryFetchRunnable(this);
    }

    private SuggestedFriendsCallback<SuggestedFriends> getSuggestedFriendsListener() {
        return new SuggestedFriendsLoadListener(this);
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1 with RESULT_OK. The delete, update and repost extras are
        // each checked for null and applied in that order, so one result can carry several.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && mFeedAdapter != null) {
            ActivityStory deletedActivityStory = data.getParcelableExtra("deleted_activity_story_key");
            if (deletedActivityStory != null) {
                removeFeedItem(deletedActivityStory);
            }
            ActivityStory updatedActivityStory = data.getParcelableExtra("updated_activity_story_key");

            if (updatedActivityStory != null) {
                updateFeedItem(updatedActivityStory);
            }

            ActivityStory repostActivityStory = data.getParcelableExtra("reposted_activity_story_key");

            if (repostActivityStory != null) {
                repostFeedItem(repostActivityStory);
            }
        }

    }

    /**
     * The feed item is rebuilt from the story with the current user's id before it goes to the
     * adapter.
     */
    final void updateFeedItem(ActivityStory activityStory) {
        BaseFeedItem feedItem = BaseFeedItem.createFeedItem(
                activityStory, mUserManager.getCurrentUserRef().getId());

        mFeedAdapter.updateFeedItem(feedItem);
    }

    final void removeFeedItem(ActivityStory activityStory) {
        BaseFeedItem feedItem = BaseFeedItem.createFeedItem(
                activityStory, mUserManager.getCurrentUserRef().getId());

        mFeedAdapter.removeFeedItem(feedItem);
    }


    final void removeNagFeedItem() {
        // A fresh NAG_NONE item is what is handed to the adapter's remove call.
        NagFeedItem nagFeedItem = new NagFeedItem(NagType.NAG_NONE);

        mFeedAdapter.removeFeedItem(nagFeedItem);
    }

    private void repostFeedItem(ActivityStory activityStory) {
        BaseFeedItem feedItem = BaseFeedItem.createFeedItem(
                activityStory, mUserManager.getCurrentUserRef().getId());
        // dismiss is called on the rebuilt item before it replaces the old one in the adapter.
        feedItem.dismiss();
        mFeedAdapter.updateFeedItem(feedItem);
    }

    protected void setupLoadingFooter(LayoutInflater layoutInflater) {
        // Inflated without a parent, so the layout params are set explicitly below.
        mLoadingFooter = layoutInflater.inflate(R.layout.view_loading_footer, null);
        int spinnerSize = getResources().getDimensionPixelSize(R.dimen.spinner_size);
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.dashboard_section_header_height);

        // Example: a 1920 px screen minus a 72 px status bar and a 168 px action bar, minus two
        // 100 px section headers, minus a 144 px navigation bar gives 1336 px; any result at or
        // below the spinner size is raised to the spinner size.
        int viewHeight = DisplayUtils.getScreenHeight(getContext());
        viewHeight -= (DisplayUtils.getStatusBarHeight(getContext()) + DisplayUtils.getActionBarHeight(getContext()));
        viewHeight -= (headerHeight * 2);
        viewHeight -= DisplayUtils.getNavigationBarHeight(getContext());

        int location = viewHeight;

        if (location <= spinnerSize) {
            location = spinnerSize;
        }

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, location);

        mLoadingFooter.setLayoutParams(params);
    }

    protected void showLoadingFooter() {
        // The guard checks for any footer, not this one, so the loading footer is not added while
        // the no-content footer is attached.
        if (mListView != null && mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(mLoadingFooter, null, false);
        }
    }

    protected void hideLoadingFooter() {
        // Runs only when some footer is attached, whichever it is.
        if (mListView != null && mListView.getFooterViewsCount() > 0) {
            mListView.removeFooterView(mLoadingFooter);
        }
    }

    protected void setupNoFeedFooter(LayoutInflater layoutInflater) {
        mNoFeedFooter = (TextView) layoutInflater.inflate(R.layout.view_no_content_footer, null);
        mNoFeedFooter.setText(R.string.feed_no_content_available);
    }

    protected void showNoFeedFooter() {
        // Same single-slot guard as showLoadingFooter, so this does nothing while the loading
        // footer is attached.
        if (mListView != null && mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(mNoFeedFooter, null, false);
        }
    }

    protected void hideNoFeedFooter() {
        if (mListView != null && mListView.getFooterViewsCount() > 0) {
            mListView.removeFooterView(mNoFeedFooter);
        }
    }

    @Override
    public void adjustScrollHeight(int height) {
        // Puts item 1, the first row after the spacer, height px from the top. A height of 0 is
        // skipped once the first visible position is 1 or more, e.g. height 0 at position 5 does
        // nothing, while height 0 at position 0 snaps row 1 to the top.
        if (height != 0 || mListView.getFirstVisiblePosition() < 1) {
            mListView.setSelectionFromTop(1, height);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // mPosition tells the shared scroller which feed sent the event; nothing happens without a
        // scroller.
        if (mDashboardHeaderScroller != null) {
            mDashboardHeaderScroller.onFeedScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, mPosition);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mDashboardHeaderScroller != null) {
            mDashboardHeaderScroller.onFeedScrollStateChanged(view, scrollState);
        }
    }

    public void onFeaturedFeedFetched(FeedResponse response) {
        ArrayList<BaseFeedItem> feedItems = response.getItems();
        // The featured slot is dropped only when nothing featured is shown yet and the response is
        // empty. Otherwise they replace the featured items, even when there are none.
        if (mFeedAdapter.getFeaturedFeedItemCount() == 0 && feedItems.size() == 0) {
            mFeedAdapter.removeFeaturedFeed();
        } else {
            mFeedAdapter.setFeaturedFeedItems(getActivity(), feedItems);
        }
    }

    public void onFeaturedFeedFailed() {
        UaLog.error("Featured feeds failed to fetch. Removing the item from the list!");
        // Any failure removes the featured section outright.
        mFeedAdapter.removeFeaturedFeed();
    }

    /********************* Nag Card *****************************/

    public NagDataListener getNagListener() {
        return new NagLoadListener(this);
    }

    /**
     * Delay in ms (30 s) before a queued fetch of pending stories runs.
     */
    private static final int ACTIVITY_STORY_FETCH_DELAY = 30000;

    /**
     * Ten of these set the recent-publication window in updatePendingFeedItemList.
     */
    private static final int MILLIS_PER_MIN = 60 * 1000;

    private static final int FEED_REFRESH_TIMEOUT_MILLIS = 3600000; // 1000 * 60 * 60 -> 60 minute timeout

    /**
     * Bundle key for the spacer height, written on save and read in onActivityCreated.
     */
    private static final String KEY_FAKE_HEADER_HEIGHT = "key_fake_header_height";

}
