/*
 * Dashboard for the user's own profile, built on UserDashboardFragment with feed-specific header,
 * pager adapter and actions section. Scroll callbacks from the feed list pass through onFeedScroll
 * into onDetectedListScroll. That method compares the first visible row and its top offset with
 * the values saved on the previous call, and posts the direction on the event bus. mScrollState is
 * updated by onFeedScrollStateChanged and gates posting, so no events are sent while the list is
 * idle.
 */
package com.ua.telrovik.dashboard.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.dashboard.activities.events.FeedScrollEvent;
import com.ua.telrovik.dashboard.adapters.FeedPagerAdapter2;
import com.ua.telrovik.dashboard.model.FeedHeaderItem;
import com.ua.telrovik.dashboard.model.UserProfileActionsItem;
import com.ua.telrovik.dashboard.sections.BaseProfileActionsHeaderSection;
import com.ua.telrovik.dashboard.sections.FeedHeaderSection;
import com.ua.telrovik.dashboard.sections.UserProfileActionsHeaderSection;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * Dashboard for a user that restores the last chosen feed page. It also sends scroll direction as
 * FeedScrollEvent to mEventBus.post.
 */
public class MyDashboardFragment  extends UserDashboardFragment {

    /**
     * Stores the user reference under "key_ref" for the base class to read back.
     */
    public static MyDashboardFragment newInstance(EntityRef<User> userRef) {
        Bundle args = new Bundle();
        args.putParcelable("key_ref", userRef);
        MyDashboardFragment fragment = new MyDashboardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupFeedsPager() {
        super.setupFeedsPager();
        // Restores the feed page saved in shared preferences once the pager exists, which is why
        // it follows super.setupFeedsPager.
        mFeedViewPager.setCurrentItem(mSharedPreferences.getSelectedFeedPosition());
    }

    @Override
    protected FeedHeaderSection getFeedHeaderListItem() {
        String headerString = BaseApplication.getInstance().getApplicationContext().getString(R.string.dashboard_header_feed);
        FeedHeaderItem item = new FeedHeaderItem(headerString, true);
        return new FeedHeaderSection(item);
    }

    @Override
    protected FeedPagerAdapter2 getFeedPagerAdapter() {
        // The true flag asks the adapter for its multiple-feed setup for this user.
        return new FeedPagerAdapter2(getFragmentManager(), mRef, true);
    }

    @Override
    public BaseProfileActionsHeaderSection getProfileActionsListItem() {
        UserProfileActionsItem item = new UserProfileActionsItem(false, mIsCurrentUser);
        return new UserProfileActionsHeaderSection(getActivity(), item);
    }

    @Override
    protected boolean canCollapseActigraphy() {
        return true;
    }

    @Override
    public void onFeedScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount, int pagerHeight) {
        super.onFeedScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, pagerHeight);

        // The super call runs first so the base class handles the scroll before any direction
        // event is posted.
        onDetectedListScroll(view, firstVisibleItem);
    }

    @Override
    public void onFeedScrollStateChanged(AbsListView view, int scrollState) {
        super.onFeedScrollStateChanged(view, scrollState);

        // AbsListView uses 0 for idle, so any non-zero value here lets onDetectedListScroll post
        // events.
        mScrollState = scrollState;
    }

    @Override
    public void onResumeSafe() {
        super.onResumeSafe();
        mScrollDetectedAfterResume = true;
    }

    /**
     * Detects the scroll direction of the list and posts it on the event bus.
     */
    private void onDetectedListScroll(AbsListView view, int firstVisibleItem) {
        View child = view.getChildAt(0);

        // An empty list yields a top of 0 instead of a null dereference.
        int top = (child == null) ? 0 : child.getTop();

        // Movement is reported only while the list is scrolling, but the saved position below is
        // updated on every call, so the next comparison starts from the latest layout.
        if (mScrollState != 0) {
            if (firstVisibleItem == oldFirstVisibleItem) {
                // Same first row: a top moving from -10 to -30 means the content moved up, so true
                // is posted; from -30 to -10 posts false.
                if (top > oldTop) {
                    mEventBus.post(new FeedScrollEvent(false));
                } else if (top < oldTop) {
                    mEventBus.post(new FeedScrollEvent(true));
                }
            } else {
                // Different first row: going from row 3 to row 4 posts true, and going back to row
                // 2 posts false.
                if (firstVisibleItem < oldFirstVisibleItem) {
                    mEventBus.post(new FeedScrollEvent(false));
                } else {
                    mEventBus.post(new FeedScrollEvent(true));
                }
            }
        }
        oldTop = top;
        oldFirstVisibleItem = firstVisibleItem;
    }

    /**
     * Used to determine if the list is idle.
     */
    private int mScrollState;

    /**
     * Need to keep track of this, as it's used to determine if we're scrolling
     */
    private int oldTop;

    /**
     * Need to keep track of this, as it's used to determine if we're scrolling.
     */
    private int oldFirstVisibleItem;

    private boolean mScrollDetectedAfterResume;


}
