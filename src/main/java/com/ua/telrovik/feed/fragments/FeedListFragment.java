/*
 * Shows a paged list of activity stories in a FeedAdapter on a DashboardListView, with
 * swipe-to-refresh, a loading or empty-feed footer, nag items, suggested friends and a featured
 * section. Subclasses supply the feed type and the initial and next-page fetches, and results
 * arrive through injected loader callbacks whose listeners are set in onCreateViewSafe. Media
 * items published without a media URI are kept as pending ids and polled every 30 seconds until
 * their media appears. Bus events reach two handlers: EventHandler only between start and stop
 * once subscribeToEvents has run, and PersistentEventHandler from the first start until destroy.
 */
package com.ua.telrovik.feed.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.R;
import com.ua.telrovik.challenges.activites.AcceptChallengeInviteActivity;
import com.ua.telrovik.challenges.activites.ChallengeLeaderboardActivity;
import com.ua.telrovik.challenges.activites.FutureChallengeActivity;
import com.ua.telrovik.config.BaseAppCompatActivity;
import com.ua.telrovik.dashboard.activities.BaseWebViewActivity;
import com.ua.telrovik.dashboard.activities.events.ActivityStoryChangedEvent;
import com.ua.telrovik.dashboard.activities.events.AttributionUrlEvent;
import com.ua.telrovik.dashboard.activities.events.ChallengeInviteClickedEvent;
import com.ua.telrovik.dashboard.activities.events.ChallengeJoinClickedEvent;
import com.ua.telrovik.dashboard.activities.events.ChallengeJoinedEvent;
import com.ua.telrovik.dashboard.activities.events.DeleteActivityStoryEvent;
import com.ua.telrovik.dashboard.activities.events.DisplayLikesEvent;
import com.ua.telrovik.dashboard.activities.events.DisplayMeasurementSystemEvent;
import com.ua.telrovik.dashboard.activities.events.DisplayRepostsEvent;
import com.ua.telrovik.dashboard.activities.events.FetchInitialFeedEvent;
import com.ua.telrovik.dashboard.activities.events.FetchSuggestedFriendsEvent;
import com.ua.telrovik.dashboard.activities.events.FlagInappropriateEvent;
import com.ua.telrovik.dashboard.activities.events.NagClickedEvent;
import com.ua.telrovik.dashboard.activities.events.RefreshFeedEvent;
import com.ua.telrovik.dashboard.activities.events.RepostItemEvent;
import com.ua.telrovik.dashboard.activities.events.UpdateActivityStoryEvent;
import com.ua.telrovik.dashboard.activities.events.UpdateLikeEvent;
import com.ua.telrovik.dashboard.activities.events.UpdateStoryEvent;
import com.ua.telrovik.dashboard.activities.events.UploadCanceledEvent;
import com.ua.telrovik.dashboard.activities.events.WorkoutEvent;
import com.ua.telrovik.dashboard.adapters.FeedAdapter;
import com.ua.telrovik.dashboard.fragments.AdjustableScrollFragment;
import com.ua.telrovik.dashboard.fragments.LikeDialogFragment;
import com.ua.telrovik.dashboard.fragments.RepostDialogFragment;
import com.ua.telrovik.dashboard.loaders.GetActivityStoriesLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetFeedLoader;
import com.ua.telrovik.dashboard.loaders.GetFeedLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.GetNagDataLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.ActivityStoriesListener;
import com.ua.telrovik.dashboard.loaders.FeedListener;
import com.ua.telrovik.dashboard.loaders.NagDataListener;
import com.ua.telrovik.dashboard.loaders.responses.ActivityStoriesResponse;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;
import com.ua.telrovik.dashboard.loaders.responses.NagDataResponse;
import com.ua.telrovik.dashboard.model.BaseFeedItem;
import com.ua.telrovik.dashboard.model.FakeWorkoutActivityStory;
import com.ua.telrovik.dashboard.model.MediaFeedItem;
import com.ua.telrovik.dashboard.model.NagFeedItem;
import com.ua.telrovik.dashboard.model.WorkoutFeedItem;
import com.ua.telrovik.dashboard.utils.NagTypeUtils;
import com.ua.telrovik.dashboard.widgets.DashboardListView;
import com.ua.telrovik.friendsfollowing.events.AddFriendSuccessEvent;
import com.ua.telrovik.friendsfollowing.loaders.GetSuggestedFriendsLoaderCallbacks;
import com.ua.telrovik.friendsfollowing.loaders.listeners.SuggestedFriendsListener;
import com.ua.telrovik.friendsfollowing.loaders.result.SuggestedFriendsResult;
import com.ua.telrovik.friendsfollowing.model.SuggestedFriend;
import com.ua.telrovik.loaders.BaseLoaderCallbacks;
import com.ua.telrovik.social.activity.CreatePostActivity;
import com.ua.telrovik.util.ActivityStoryUtils;
import com.ua.telrovik.util.DateTime;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.EntityListRef;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.FetchCallback;
import com.ua.zenvenix.Resource;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryGroupObject;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryObject;
import com.ua.zenvenix.activitystory.Attachment;
import com.ua.zenvenix.friendship.FriendshipStatus;
import com.ua.zenvenix.group.user.GroupUser;
import com.ua.zenvenix.group.user.GroupUserImpl;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.suggestedfriends.SuggestedFriends;
import com.ua.zenvenix.user.UserManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * ENTITY is the type referenced by mRef from the fragment arguments. The fragment is itself the
 * swipe-refresh listener and a scroll listener that forwards to the dashboard header scroller.
 */
public abstract class FeedListFragment<ENTITY> extends AdjustableScrollFragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    /**
     * 30,000 ms, the delay before each poll for pending activity stories.
     */
    private static final int ACTIVITY_STORIES_FETCH_DELAY = 30000;

    /**
     * Argument keys read in onCreateSafe; callers must store the position, reference and
     * multiple-feeds flag under these names.
     */
    protected static final String KEY_POSITION = "key_position";
    protected static final String KEY_REF = "key_ref";
    protected static final String KEY_SHOW_MULTIPLE = "key_show_multiple";

    // How long an item stays pending
    private static final int PENDING_ITEM_MAX_DURATION = 1000 * 60 * 10;
    /**
     * One hour (3,600,000 ms) stopped before checkFeedRefreshTimeout drops the shown items. The
     * pending limit above works out to 600,000 ms, ten minutes.
     */
    private static final int FEED_REFRESH_TIMEOUT = 1000 * 60 * 60;

    /**
     * Package-private so the members injector in this package can assign them.
     */
    @Inject GetFeedLoaderCallbacks mGetFeedLoaderCallbacks;
    @Inject GetNagDataLoaderCallbacks mGetNagDataLoaderCallbacks;
    @Inject GetActivityStoriesLoaderCallbacks mActivityStoriesLoaderCallbacks;
    @Inject UserManager mUserManager;
    @Inject Ua mUaSdk;
    @Inject ActivityStoryUtils mActivityStoryUtil;
    @Inject protected SharedPreferencesUtils mSharedPreferences;
    @Inject GetSuggestedFriendsLoaderCallbacks mSuggestedFriendsCallbacks;

    @Inject ActivityStoryManager activityStoryManager;

    /**
     * Set by the view injector and nulled by its reset, which is why the footer helpers check
     * mListView for null.
     */
    @InjectView(R.id.dashboard_feed_list_view) DashboardListView mListView;
    @InjectView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefresh;

    /**
     * mEntityList holds the list returned with the latest feed page. Its next page decides whether
     * fetchNextFeedPage loads more, and it is set to null when a stale feed is cleared.
     */
    protected EntityRef<ENTITY> mRef;
    protected EntityList<ActivityStory> mEntityList;
    protected int mPosition;
    protected boolean mShouldShowMultipleFeeds;

    private LinearLayout mNoFeedFooter;
    private View mLoadingFooter;

    private FeedAdapter mFeedAdapter;
    private EventHandler mEventHandler;
    private PersistentEventHandler mPersistentEventHandler;
    private boolean mIsFetchingActivityStories;
    /**
     * Set at construction and at each stop, so checkFeedRefreshTimeout measures the time since the
     * fragment last stopped.
     */
    private Date mFeedRefreshTimestamp = new Date();
    /**
     * Ids of recently published media stories still lacking a media URI. Because it is a set, an
     * id seen on several pages is held once.
     */
    private Set<String> mPendingFeedItemRefIds = new HashSet<String>();
    /**
     * A single Runnable is reused for every poll, so removeCallbacks in onStopSafe can cancel
     * whichever post is queued.
     */
    private Runnable mActivityStoryFetchPostRunnable = getFetchRunnable();
    private List<SuggestedFriend> mSuggestedItems = new ArrayList<SuggestedFriend>();
    private boolean mIsLoadingSuggestedFriends = false;
    /**
     * Bound to the main looper, so the poll runs on the UI thread, where the adapter and loaders
     * are used.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * True between onStartSafe and onStopSafe. subscribeToEvents uses it to decide whether to
     * register at once or leave registration to the next start.
     */
    private boolean isStarted;

    /**
     * getFeedType is queried with mPosition to skip new workouts on public feeds. The two fetches
     * are called at start-up, on refresh, on an OK activity result and during paging.
     */
    public abstract GetFeedLoader.FeedType getFeedType(int position);

    protected abstract void fetchInitialFeedData();
    protected abstract void fetchNextFeedData();

    @Override
    public void onCreateSafe(Bundle savedInstanceState) {
        super.onCreateSafe(savedInstanceState);
        // getArguments() must not be null; a missing position reads as 0 and a missing flag as
        // false.
        mPosition = getArguments().getInt(KEY_POSITION);
        mRef = getArguments().getParcelable(KEY_REF);
        mShouldShowMultipleFeeds = getArguments().getBoolean(KEY_SHOW_MULTIPLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_list_view;
    }

    @Override
    public View onCreateViewSafe(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Listeners are attached after the superclass has built the view, since mSwipeRefresh is
        // used here. Each loader callback then reports into a listener created by this fragment.
        View view = super.onCreateViewSafe(inflater, container, savedInstanceState);
        mGetFeedLoaderCallbacks.setListener(getFeedListener());
        mGetNagDataLoaderCallbacks.setListener(getNagListener());
        mSuggestedFriendsCallbacks.setListener(getSuggestedFriendsListener());
        mActivityStoriesLoaderCallbacks.setListener(getActivityStoriesListener());
        mSwipeRefresh.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListView.addScrollListener(this);

        // The adapter is created and the loading footer shown before fetchInitialFeedData runs at
        // the end, so the first page has an adapter to fill and progress shows in the meantime.
        mFeedAdapter = new FeedAdapter(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        setupLoadingFooter(inflater);
        setupNoFeedFooter(inflater);
        showLoadingFooter();

        // Scrolling near the end asks for the next page, and fetchNextFeedPage decides whether one
        // exists.
        mListView.setPaginationScrollListener(new DashboardListView.PaginationScrollListener() {
            @Override
            public void onPaginationScroll() {
                fetchNextFeedPage();
            }
        });
        mListView.setAdapter(mFeedAdapter);
        // A blank header takes list position 0, so feed rows start at position 1, which
        // adjustScrollHeight relies on.
        mListView.addHeaderView(new View(getActivity()));

        fetchInitialFeedData();
    }

    @Override
    public void onStartSafe() {
        super.onStartSafe();
        // A handler created by subscribeToEvents while stopped is registered here. The persistent
        // handler is created and registered once, on the first start, and stays registered until
        // onDestroySafe.
        if (mEventHandler != null) {
            mEventBus.register(mEventHandler);
        }
        if (mPersistentEventHandler == null) {
            mPersistentEventHandler = new PersistentEventHandler();
            mEventBus.register(mPersistentEventHandler);
        }

        checkFeedRefreshTimeout();
        // isStarted is set before fetchPending, which can now reschedule the poll that onStopSafe
        // cancelled.
        isStarted = true;
        fetchPending();
    }

    protected void checkFeedRefreshTimeout() {
        // Stale means more than an hour since mFeedRefreshTimestamp. For example, 65 minutes
        // stopped clears the items, while 50 minutes keeps them.
        boolean isStale = new Date().getTime() - mFeedRefreshTimestamp.getTime() > FEED_REFRESH_TIMEOUT;
        // Clearing needs an adapter holding items. Nulling mEntityList stops pagination and the
        // loading footer is shown, but no fetch is started here.
        if (mFeedAdapter != null && mFeedAdapter.getFeedItemCount() > 0 && isStale) {
            mFeedAdapter.clearFeedItems();
            mEntityList = null;
            showLoadingFooter();
        }
    }

    @Override
    public void onStopSafe() {
        // The stop time is recorded first so the next start can judge staleness.
        mFeedRefreshTimestamp = new Date();

        // The feed, activity-story and suggested-friend loaders are all destroyed on stop through
        // the same activity loader manager.
        mGetFeedLoaderCallbacks.destroy(getFeedLoaderManager());

        // Cancelling the queued poll and clearing mIsFetchingActivityStories together let
        // fetchPending schedule a fresh poll on the next start. Leaving the flag true would make
        // fetchPending return early after the restart.
        mHandler.removeCallbacks(mActivityStoryFetchPostRunnable);
        mIsFetchingActivityStories = false;
        mActivityStoriesLoaderCallbacks.destroy(getFeedLoaderManager());

        mSuggestedFriendsCallbacks.destroy(getFeedLoaderManager());
        // Clearing the loading flag lets the next FetchSuggestedFriendsEvent start a load again.
        mIsLoadingSuggestedFriends = false;

        if (mEventHandler != null) {
            mEventBus.unregister(mEventHandler);
        }

        super.onStopSafe();
        isStarted = false;
    }

    @Override
    public void onDestroySafe() {
        // The persistent handler is unregistered only here; a fragment that never started has none
        // to unregister.
        if (mPersistentEventHandler != null) {
            mEventBus.unregister(mPersistentEventHandler);
        }
        super.onDestroySafe();
    }

    @Override
    public void onActivityResultSafe(int requestCode, int resultCode, Intent data) {
        // A result for FeedFragment.REQUEST_CODE reloads the whole feed. Request code 1 instead
        // carries a changed story in its extras, and data must then be non-null.
        if (requestCode == FeedFragment.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            fetchInitialFeedData();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // check for deleted story
            ActivityStory deletedStory = data.getParcelableExtra("deleted_activity_story_key");

            // check for updated story
            ActivityStory updatedStory = data.getParcelableExtra("updated_activity_story_key");

            // check for reposted story
            ActivityStory repostedStory = data.getParcelableExtra("reposted_activity_story_key");

            // build the change event
            ActivityStoryChangedEvent event = null;
            // At most one event is built, checked in the order deleted, updated, reposted. If the
            // intent carries both a deleted and an updated story, only the deletion is reported.
            if (deletedStory != null) {
                event = new ActivityStoryChangedEvent(ActivityStoryChangedEvent.ChangeType.DELETED,deletedStory);
            } else if (updatedStory != null) {
                event = new ActivityStoryChangedEvent(ActivityStoryChangedEvent.ChangeType.UPDATED,updatedStory);
            } else if (repostedStory != null) {
                event = new ActivityStoryChangedEvent(ActivityStoryChangedEvent.ChangeType.REPOSTED,repostedStory);
            }

            // fire event
            if (event != null) {
                // Posting on the bus reaches PersistentEventHandler.feedActivityStoryChanged,
                // which applies the change to this fragment's adapter.
                mEventBus.post(event);
            }
        }

    }

    @Override
    public void onSaveInstanceStateSafe(Bundle outState) {
        super.onSaveInstanceStateSafe(outState);
    }

    /**
     * The handler is created only once. If the fragment is not started yet, onStartSafe registers
     * it later, so it is not registered twice.
     */
    public void subscribeToEvents() {
        if (mEventHandler == null) {
            mEventHandler = new EventHandler();
            if (isStarted){
                mEventBus.register(mEventHandler);
            }
        }
    }

    /**
     * Nulling the handler keeps onStartSafe from registering it again; a later subscribeToEvents
     * builds a new one.
     */
    public void unsubscribeFromEvents() {
        if (mEventHandler != null) {
            mEventBus.unregister(mEventHandler);
            mEventHandler = null;
        }
    }

    public void fetchNextFeedPage() {
        // A next page exists only when a feed page has arrived and carried one. Otherwise the
        // spinner and the list's paging flag are cleared so scrolling can ask again.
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
        return new FeedListener() {
            @Override
            public void onFeedLoaded(FeedResponse result) {
                // Pending ids are collected from the new page before fetchPending runs, so a page
                // with fresh media items starts the 30-second poll.
                updatePendingFeedItemList(result.getItems());
                fetchPending();

                // The loading footer comes off before any empty-feed footer is added, since
                // showNoFeedFooter adds nothing while another footer is present.
                hideLoadingFooter();
                mListView.setIsFetchingNextFeedPage(false);

                // The empty-feed footer appears only when this page and the adapter are both
                // empty; an empty later page just adds nothing.
                if ((result.getItems().size() == 0) && (mFeedAdapter.getFeedItemCount() == 0)) {
                    showNoFeedFooter();
                } else {
                    hideNoFeedFooter();

                    // The loop runs over the page while items are removed from a copy, so removal
                    // cannot disturb the iteration. Each item whose story id is flagged is left
                    // out; for example, a three-item page with one flagged story adds two.
                    ArrayList<BaseFeedItem> filteredFeedItemList = new ArrayList<BaseFeedItem>();
                    filteredFeedItemList.addAll(result.getItems());

                    for (BaseFeedItem baseFeedItem : result.getItems()) {
                        // if activity is flagged, remove from list
                        if (mActivityStoryUtil.getFlaggedStoryIds().contains(
                                baseFeedItem.getActivityStory().getId())) {
                            filteredFeedItemList.remove(baseFeedItem);
                        }
                    }

                    mFeedAdapter.addFeedItems(filteredFeedItemList);
                }
                // The page's entity list replaces the previous one even when the page is empty, so
                // its next page drives the following scroll.
                mEntityList = result.getActivities();
                mSwipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFeedLoadError(Exception exception, BaseLoaderCallbacks baseLoaderCallbacks) {
                // The activity must be a BaseAppCompatActivity or the cast throws. After the error
                // is handled, the footer, paging flag and refresh indicator are cleared as on
                // success, and the empty-feed footer is shown.
                handleAuthenticationErrors(exception);
                ((BaseAppCompatActivity) getActivity()).handleIgnorableNetworkError(exception, baseLoaderCallbacks);
                hideLoadingFooter();
                mListView.setIsFetchingNextFeedPage(false);
                showNoFeedFooter();
                mSwipeRefresh.setRefreshing(false);
            }
        };
    }


    public ActivityStoriesListener getActivityStoriesListener() {
        return new ActivityStoriesListener() {
            @Override
            public void onActivityStoriesLoaded(ActivityStoriesResponse result) {
                addActivityStory(result);
            }

            @Override
            public void onActivityStoriesError(Exception exception) {
                // An error clears the fetching flag without rescheduling, so polling resumes only
                // at the next feed page, poll result or start.
                mIsFetchingActivityStories = false;
            }
        };
    }

    /**
     * Handles a poll result. A status story with attachments is added and dropped from pending
     * once its first attachment has a non-empty URI or the story is older than ten minutes;
     * otherwise it stays pending. Stories of other types are dropped from pending without being
     * added. For example, a three-minute-old status story with an empty URI stays pending, and
     * fetchPending queues another poll 30 seconds later.
     */
    protected void addActivityStory(ActivityStoriesResponse result) {
        // Cleared first so that the fetchPending call at the end can schedule the next poll.
        mIsFetchingActivityStories = false;

        ArrayList<BaseFeedItem> itemList = new ArrayList<BaseFeedItem>();
        for (ActivityStory story : result.getActivityStories()) {
            if (story.getObject().getType() == ActivityStoryObject.Type.STATUS && story.getAttachmentCount() > 0) {
                Attachment attachment = story.getAttachment(0);
                DateTime timestamp = new DateTime(story.getPublished().getTime());
                if ((attachment.getUri() != null && !attachment.getUri().isEmpty()) || timestamp.isTimeLongerThan(PENDING_ITEM_MAX_DURATION)) {
                    itemList.add(BaseFeedItem.fromActivityStory(story, mUserManager.getCurrentUserRef().getId()));
                    mPendingFeedItemRefIds.remove(story.getRef().getId());
                }
            } else {
                mPendingFeedItemRefIds.remove(story.getRef().getId());
            }
        }
        mFeedAdapter.addFeedItems(itemList);
        fetchPending();
    }

    /**
     * An item is marked pending only when it is a media item published within the last ten minutes
     * whose first media URI is empty or null. Older items are never added here.
     */
    private void updatePendingFeedItemList(ArrayList<BaseFeedItem> activityStoryItemList) {
        for (BaseFeedItem feedItem : activityStoryItemList) {
            DateTime timestamp = new DateTime(feedItem.getPublishedTime());
            if (!timestamp.isTimeLongerThan(PENDING_ITEM_MAX_DURATION)) {
                if (feedItem instanceof MediaFeedItem && TextUtils.isEmpty(((MediaFeedItem)feedItem).getMediaUri(0))) {
                    mPendingFeedItemRefIds.add(feedItem.getActivityStory().getId());
                }
            }
        }
    }

    /**
     * The flag allows only one queued poll at a time, and with no pending ids nothing is
     * scheduled.
     */
    private void fetchPending() {
        if (mIsFetchingActivityStories || mPendingFeedItemRefIds.size() <= 0) {
            return;
        }
        mIsFetchingActivityStories = true;
        mHandler.postDelayed(mActivityStoryFetchPostRunnable, ACTIVITY_STORIES_FETCH_DELAY);

    }

    private Runnable getFetchRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Takes a snapshot of the pending ids as link references and starts the
                // activity-stories loader with them; results come back through
                // getActivityStoriesListener.
                ArrayList<EntityRef<ActivityStory>> arrayList = new ArrayList<EntityRef<ActivityStory>>();
                for (Iterator<String> iterator = mPendingFeedItemRefIds.iterator(); iterator.hasNext(); ) {
                    String activityStoryId = iterator.next();
                    arrayList.add(new LinkEntityRef(activityStoryId, null));
                }

                mActivityStoriesLoaderCallbacks.startLoader(getFeedLoaderManager(), arrayList);
            }
        };
    }

    private SuggestedFriendsListener<SuggestedFriends> getSuggestedFriendsListener() {
        return new SuggestedFriendsListener<SuggestedFriends>() {
            @Override
            public void onSuggestedFriendsLoaded(SuggestedFriendsResult<SuggestedFriends> result) {
                // Success caches the items, so later FetchSuggestedFriendsEvents reuse them
                // without loading.
                mIsLoadingSuggestedFriends = false;
                mSuggestedItems = result.items;
                mFeedAdapter.setSuggestedFriends(mSuggestedItems);
                mFeedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuggestedFriendsLoadFailed(Exception exception, BaseLoaderCallbacks baseLoaderCallbacks) {
                mIsLoadingSuggestedFriends = false;
                handleAuthenticationErrors(exception);
                handleNetworkErrors(exception, baseLoaderCallbacks);

                // Failure shows an empty list but leaves the cache untouched, so a still-empty
                // cache lets the next event try again.
                mFeedAdapter.setSuggestedFriends(new ArrayList<SuggestedFriend>());
                mFeedAdapter.notifyDataSetChanged();
            }
        };
    }

    private void updateFeedItem(ActivityStory updatedStory) {
        BaseFeedItem updatedFeedItem = BaseFeedItem.fromActivityStory(updatedStory, mUserManager.getCurrentUserRef().getId());
        mFeedAdapter.updateFeedItem(updatedFeedItem);
    }

    private void removeFeedItem(ActivityStory storyToRemove) {
        BaseFeedItem feedItemToRemove = BaseFeedItem.fromActivityStory(storyToRemove, mUserManager.getCurrentUserRef().getId());
        mFeedAdapter.removeFeedItem(feedItemToRemove);
    }

    private void removeNagFeedItem(NagFeedItem nagFeedItem) {
        mFeedAdapter.removeFeedItem(nagFeedItem);
        // Removing the NAG_UASHOP nag also records in preferences that it has been seen.
        if(nagFeedItem.getNagType() == NagFeedItem.NagType.NAG_UASHOP){
            mSharedPreferences.setHasSeenNagUaShop();
        }
    }

    /**
     * The reposted item is dismissed before being handed to the adapter's update.
     */
    private void repostFeedItem(ActivityStory repostedStory) {
        BaseFeedItem repostedItem = BaseFeedItem.fromActivityStory(repostedStory, mUserManager.getCurrentUserRef().getId());
        repostedItem.dismiss();
        mFeedAdapter.updateFeedItem(repostedItem);
    }

    /**
     * Registered only while the fragment is started and subscribed. Its handlers open screens and
     * dialogs and start loads that need an attached activity.
     */
    private class EventHandler {

        @Subscribe
        public void fetchInitialFeedPage(FetchInitialFeedEvent event) {
            fetchInitialFeedData();
        }

        @Subscribe
        public void fetchSuggestedFriends(FetchSuggestedFriendsEvent event) {
            // A load starts only if nothing is cached and none is running. With items cached and
            // no load running, the cache is handed to the adapter; while a load runs, the event
            // does nothing.
            if (mSuggestedItems.size() == 0 && !mIsLoadingSuggestedFriends) {
                mIsLoadingSuggestedFriends = true;
                // The null is cast to select the startLoading overload that takes an
                // EntityListRef.
                mSuggestedFriendsCallbacks.startLoading(getActivity().getSupportLoaderManager(), (EntityListRef<SuggestedFriends>) null);
            } else {
                // dont fetch if the list been fetched
                if (!mIsLoadingSuggestedFriends) {
                    mFeedAdapter.setSuggestedFriends(mSuggestedItems);
                }
            }
        }

        @Subscribe
        public void onUploadCanceledEvent(UploadCanceledEvent uploadCanceledEvent) {
            // Null events or stories are ignored; otherwise the cancelled upload's item is
            // removed.
            if ((uploadCanceledEvent != null) && (uploadCanceledEvent.activityStory != null)) {
                removeFeedItem(uploadCanceledEvent.activityStory);
            }
        }

        @Subscribe
        public void onRemoveNagEvent(NagClickedEvent event) {
            // A new item of the clicked type is built to tell the adapter which nag to remove.
            removeNagFeedItem(new NagFeedItem(event.getNagType()));
        }

        @Subscribe
        public void repostItem(RepostItemEvent event) {
            CreatePostActivity.startWithRepost(getActivity(), event.getActivityStory());
        }

        @Subscribe
        public void displayAttributionUrl(AttributionUrlEvent event) {
            BaseWebViewActivity.start(getActivity(), event.getUrl());
        }

        @Subscribe
        public void onChallengeJoinClickedEvent(final ChallengeJoinClickedEvent event) {
            // Join
            GroupUserImpl.Builder builder = new GroupUserImpl.Builder();
            // Joining creates a group user that links the event's group to the current user.
            builder.setGroupRef(event.getGroupRef());
            builder.setUserRef(mUserManager.getCurrentUserRef());

            mUaSdk.getGroupUserManager().createGroupUser(builder.build(), new CreateCallback() {
                @Override
                public void onCreated(Resource created, UaException uaException) {
                    handleGroupCreated((GroupUser) created, uaException);
                }

                public void handleGroupCreated(GroupUser groupUser, UaException uaException) {
                    // On success the challenge is marked accepted locally and ChallengeJoinedEvent
                    // is posted. On failure the error is logged and a generic error toast is
                    // shown.
                    if (uaException == null) {
                        event.getChallenge().setInviteAccepted(true);
                        mEventBus.post(new ChallengeJoinedEvent());
                    } else {
                        UaLog.error("Error creating group", uaException);
                        showToast(getString(R.string.error));
                    }
                }
            });
        }

        @Subscribe
        public void displayLikesDialog(DisplayLikesEvent event) {
            // Dialogs are shown on the activity's fragment manager under each dialog's TAG.
            LikeDialogFragment dialog = LikeDialogFragment.newInstance(event.getActivityStory());
            dialog.show(getActivity().getSupportFragmentManager(), LikeDialogFragment.TAG);
        }

        @Subscribe
        public void displayRepostsDialog(DisplayRepostsEvent event) {
            RepostDialogFragment dialog = RepostDialogFragment.newInstance(event.getActivityStory());
            dialog.show(getActivity().getSupportFragmentManager(), RepostDialogFragment.TAG);
        }

        @Subscribe
        public void onChallengeInviteClickedEvent(ChallengeInviteClickedEvent event) {

            // The story's object must be a group object or the cast throws. Accepted challenges
            // open the leaderboard once their start time is before now, and the future-challenge
            // screen until then; unaccepted ones open the invite screen.
            ActivityStoryGroupObject group = (ActivityStoryGroupObject) event.getActivityStory().getObject();
            if (event.getChallenge().isInviteAccepted()) {
                if (event.getChallenge().getStartTime().before(new Date())) {
                    ChallengeLeaderboardActivity.start(getActivity(), group);
                } else {
                    FutureChallengeActivity.startFromStory(getActivity(), group);
                }
            } else {
                AcceptChallengeInviteActivity.startFromStory(getActivity(), group);
            }
        }
    }

    /**
     * Registered from the first start until onDestroySafe, so story edits, deletions and likes
     * still reach the adapter while the fragment is stopped.
     */
    private class PersistentEventHandler {

        @Subscribe
        public void onWorkoutPostCreatedEvent(WorkoutEvent workoutEvent) {
            // Public feeds ignore new workouts. A created story replaces the pending item with the
            // event's local id, and a workout alone is wrapped in a FakeWorkoutActivityStory and
            // appended. With neither, and a local id given, that pending item is replaced with an
            // empty list.
            if (getFeedType(mPosition) != GetFeedLoader.FeedType.PUBLIC) {
                List<BaseFeedItem> feedList = new ArrayList<BaseFeedItem>();
                if (workoutEvent.activityStory != null) {
                    feedList.add(new WorkoutFeedItem(workoutEvent.activityStory));
                    mFeedAdapter.replacePendingFeedItem(feedList, workoutEvent.localId);
                } else if (workoutEvent.workout != null) {
                    feedList.add(new WorkoutFeedItem(new FakeWorkoutActivityStory(workoutEvent.workout, workoutEvent.attachmentType)));
                    mFeedAdapter.addFeedItems(feedList);
                } else {
                    if (workoutEvent.localId != null) {
                        mFeedAdapter.replacePendingFeedItem(feedList, workoutEvent.localId);
                    }
                }
            }

        }

        @Subscribe
        public void updateActivityStory(UpdateActivityStoryEvent updateActivityStoryEvent){
            // getFeedItem() must be non-null, and only a present story triggers an update.
            ActivityStory updatedStory = updateActivityStoryEvent.getFeedItem().getActivityStory();
            if (updatedStory != null) {
                updateFeedItem(updatedStory);
            }
        }

        @Subscribe
        public void onDeleteActivityStoryEvent(DeleteActivityStoryEvent deleteActivityStoryEvent) {
            if ((deleteActivityStoryEvent != null)) {
                removeFeedItem(deleteActivityStoryEvent.getActivityStory());
                // Once a deletion empties the adapter, the empty-feed footer is shown.
                if (mFeedAdapter.getFeedItemCount() == 0) {
                    showNoFeedFooter();
                }
            }
        }

        @Subscribe
        public void feedActivityStoryChanged(ActivityStoryChangedEvent activityStoryChangedEvent){
            // The adapter is null until onActivityCreated, and events arriving before then are
            // dropped. The three checks are independent, but a change has one type, so at most one
            // of them runs.
            if(mFeedAdapter != null){
                if(activityStoryChangedEvent.changeType == ActivityStoryChangedEvent.ChangeType.DELETED){
                    removeFeedItem(activityStoryChangedEvent.activityStory);
                }

                if(activityStoryChangedEvent.changeType == ActivityStoryChangedEvent.ChangeType.UPDATED){
                    updateFeedItem(activityStoryChangedEvent.activityStory);
                }

                if (activityStoryChangedEvent.changeType == ActivityStoryChangedEvent.ChangeType.REPOSTED) {
                    repostFeedItem(activityStoryChangedEvent.activityStory);
                }
            }
        }

        @Subscribe
        public void updateActivityStory(RefreshFeedEvent refreshFeedEvent) {
            if (mFeedAdapter != null) {
                mFeedAdapter.notifyDataSetChanged();
            }
        }

        @Subscribe
        public void onAddFriendSuccess(AddFriendSuccessEvent event) {
            // A successful friend request marks that user's friendship as pending in the feed.
            mFeedAdapter.updateFriendshipStatus(event.user, FriendshipStatus.PENDING);
        }

        @Subscribe
        public void onDisplayMeasurementSystemChangedEvent(DisplayMeasurementSystemEvent event) {
            // Only redraws the rows; no data is reloaded.
            mFeedAdapter.notifyDataSetChanged();
        }

        /**
         * The story is removed from view before it is reported, so it disappears at once.
         * Separately, onFeedLoaded filters later pages against ActivityStoryUtils' flagged ids.
         */
        @Subscribe
        public void onFlagInappropriateEvent(FlagInappropriateEvent event) {
            // removes activity immediately
            removeFeedItem(event.getActivityStory());

            // marks activity to be check for later usage
            mActivityStoryUtil.reportStory(
                    getActivity(),
                    mUaSdk,
                    event.getActivityStory(),
                    mUserManager.getCurrentUserRef().getId());
        }

        @Subscribe
        public void updateStory(UpdateStoryEvent event) {
            final ActivityStory story = event.getActivityStory();
            if (story != null) {
                updateFeedItem(story);
            }
        }

        @Subscribe
        public void updateLike(UpdateLikeEvent event) {
            final UpdateLikeEvent eventRef = event;
            // An event without an item holder is ignored. Otherwise the story is refetched and its
            // row refreshed.
            if (eventRef.getItemHolder() != null) {
                // Fetch story
                activityStoryManager.fetchActivityStory(eventRef.getItemHolder().getItem().getStory().getRef(), new FetchCallback() {
                    @Override
                    public void onFetched(Resource resource, UaException e) {
                        handleStoryFetched((ActivityStory) resource, e);
                    }

                    public void handleStoryFetched(ActivityStory activityStory, UaException e) {
                        if (activityStory != null) {
                            updateFeedItem(activityStory);
                        }
                        // The like button is re-enabled whether or not a story came back, so it
                        // becomes usable again even after a failed fetch.
                        eventRef.getLikeButton().setEnabled(true);
                    }
                });
            }
        }
    }

    protected void setupLoadingFooter(LayoutInflater inflater) {
        mLoadingFooter = inflater.inflate(R.layout.view_loading_footer, null);

        int spinnerHeight = getResources().getDimensionPixelSize(R.dimen.spinner_size);

        int sectionHeaderHeight = getResources().getDimensionPixelSize(R.dimen.dashboard_section_header_height);
        // The pixel height left for the spinner is the screen height minus the status bar, the
        // action bar, two section headers and the screen width, floored below at the spinner size.
        // For example, 1920 − 75 − 168 − 2×120 − 1080 = 357, while a negative result falls back to
        // the spinner height.
        int availableHeight = UiUtils.getScreenHeight(getContext()) -
                UiUtils.getStatusBarHeight(getContext()) -
                UiUtils.getActionBarHeight(getContext()) - (sectionHeaderHeight * 2) -
                UiUtils.getScreenWidth(getContext());

        if (availableHeight <= spinnerHeight) {
            availableHeight = spinnerHeight;
        }

        mLoadingFooter.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, availableHeight));
    }

    protected void showLoadingFooter() {
        // Only one footer is kept at a time: the show helpers add theirs only when no footer
        // exists, and the hide helpers remove theirs whenever any footer exists.
        if (mListView != null && mListView.getFooterViewsCount() == 0) {
            mListView.addFooterView(mLoadingFooter, null, false);
        }
    }

    protected void hideLoadingFooter() {
        if (mListView != null && mListView.getFooterViewsCount() > 0) {
            mListView.removeFooterView(mLoadingFooter);
        }
    }

    protected void setupNoFeedFooter(LayoutInflater inflater) {
        mNoFeedFooter = (LinearLayout) inflater.inflate(R.layout.view_no_content_footer_dashboard, null);
    }

    protected void showNoFeedFooter() {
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
    public void adjustScrollHeight(int adjustment) {
        // Moves row 1, the first row after the blank header, to sit adjustment pixels from the
        // top. With a zero adjustment this happens only while the header row is visible; for
        // example, a first visible position of 5 keeps the user's scroll.
        if ((adjustment != 0) || (mListView.getFirstVisiblePosition() < 1)) {
            mListView.setSelectionFromTop(1, adjustment);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header scroller is inherited and may be null; the page position mPosition is passed
        // along with the scroll values.
        if (mDashboardHeaderScroller != null) {
            mDashboardHeaderScroller.onFeedScroll(absListView, firstVisibleItem, visibleItemCount,
                    totalItemCount, mPosition);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (mDashboardHeaderScroller != null) {
            mDashboardHeaderScroller.onFeedScrollStateChanged(absListView, scrollState);
        }
    }

    public void onFeaturedFeedFetched(FeedResponse result) {
        ArrayList<BaseFeedItem> featuredFeedItems = result.getItems();

        // The featured section is removed only when both the adapter and the result are empty.
        // Otherwise the result is passed to setFeaturedFeedItems, even when the result itself is
        // empty.
        if ((mFeedAdapter.getFeaturedFeedItemCount() == 0) && (featuredFeedItems.size() == 0)) {
            mFeedAdapter.removeFeaturedFeed();
        } else {
            mFeedAdapter.setFeaturedFeedItems(getActivity(), featuredFeedItems);
        }
    }

    public void onFeaturedFeedFailed() {
        // A failed featured load removes the section outright.
        mFeedAdapter.removeFeaturedFeed();
    }

//    NAG FUNCTIONS

    public NagDataListener getNagListener() {
        // Loaded data picks a nag at random, empty data adds the NAG_UASHOP nag directly, and an
        // error adds nothing.
        return new NagDataListener() {
            @Override
            public void onNagDataLoaded(NagDataResponse result) {
                addNagItem(result);
            }

            @Override
            public void onNagDataError(Exception exception, BaseLoaderCallbacks baseLoaderCallback) {
                //Do nothing
            }

            @Override
            public void onNagDataEmpty() {
                addNagItem(NagFeedItem.NagType.NAG_UASHOP);
            }
        };
    }

    protected List<NagFeedItem.NagType> getNagTypes(NagDataResponse nagTypeList) {
        // Protected, so subclasses may override it to change which nag types are offered.
        return NagTypeUtils.getNagTypes(nagTypeList);
    }

    protected void addNagItem(NagDataResponse result) {
        List<NagFeedItem.NagType> nagTypeList = getNagTypes(result);
        // Math.random() gives a value in [0, 1) that pickNagType uses to choose among the offered
        // types. NAG_NONE adds nothing, but the nag is recorded as seen either way.
        NagFeedItem.NagType nagType = NagTypeUtils.pickNagType(nagTypeList, Math.random());

        if (nagType != NagFeedItem.NagType.NAG_NONE) {
            addNagItem(nagType);
        }
        mSharedPreferences.setHasSeenNag();
    }

    private void addNagItem(NagFeedItem.NagType nagType) {
        List<BaseFeedItem> nags = new ArrayList<BaseFeedItem>();
        // A nag goes into the adapter through the same addFeedItems path as stories.
        nags.add(BaseFeedItem.createNagFeedItem(nagType));
        mFeedAdapter.addFeedItems(nags);
    }

    @Override
    public void onRefresh() {
        // The indicator is turned off by either feed listener callback when the reload finishes or
        // fails.
        mSwipeRefresh.setRefreshing(true);
        fetchInitialFeedData();
    }

    /**
     * Uses the activity's loader manager, so getActivity() must be non-null and the fragment must
     * be attached when this is called.
     */
    protected LoaderManager getFeedLoaderManager() {
        return getActivity().getSupportLoaderManager();
    }

    protected FeedAdapter getFeedAdapter() {
        return mFeedAdapter;
    }
}
