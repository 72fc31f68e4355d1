/*
 * One feed page inside the feed pager, for a given User ref. newInstance stores the page position,
 * ref and a multiple-feeds flag as arguments. getFeedType turns the position into a feed type, and
 * the two fetch methods load either the first page or the next page through the shared loader
 * callbacks. When the first page loads on the tab the user last selected, a nag may also be
 * triggered.
 */
package com.ua.telrovik.feed.fragments;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;

import com.ua.telrovik.dashboard.loaders.GetFeedLoader;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

import java.util.Locale;

public class UserFeedListFragment extends FeedListFragment<User> {

    /**
     * Creates a new Fragment instance.
     * @param position          the position of the ViewPager.
     * @param ref               the appropriate ref to use.
     * @param showMultipleFeeds whether the feed type depends on the position.
     * @return the new UserFeedListFragment.
     */
    public static UserFeedListFragment newInstance(int position, EntityRef<User> ref, boolean showMultipleFeeds) {
        UserFeedListFragment feedList = new UserFeedListFragment();
        Bundle args = new Bundle();
        args.putInt("key_position", position);
        // "key_ref" is the same string as FeedFragment.KEY_REF.
        args.putParcelable("key_ref", ref);
        args.putBoolean("key_show_multiple", showMultipleFeeds);
        feedList.setArguments(args);
        return feedList;
    }

    @Override
    protected void fetchNextFeedData() {
        int feedDataTypeToUse = mPosition;
        GetFeedLoader.FeedType type = getFeedType(feedDataTypeToUse);
        // The current entity list is passed so the loader continues from what is already shown;
        // the initial fetch passes null instead.
        mGetFeedLoaderCallbacks.loadForUserFeed(getFeedLoaderManager(), mRef, mEntityList, type);
    }

    @Override
    public GetFeedLoader.FeedType getFeedType(int position) {
        // With the flag set, position 0 gives PUBLIC, 1 gives FEEDS, 2 gives MY_POSTS and any
        // other position falls back to FEEDS; with the flag clear, position 2 also gives FEEDS.
        GetFeedLoader.FeedType type = GetFeedLoader.FeedType.FEEDS;
        if (mShouldShowMultipleFeeds) {
            switch (position) {
                case 0:
                    type = GetFeedLoader.FeedType.PUBLIC;
                    break;
                case 1:
                    type = GetFeedLoader.FeedType.FEEDS;
                    break;
                case 2:
                    type = GetFeedLoader.FeedType.MY_POSTS;
                    break;
            }
        }
        return type;
    }

    @Override
    public void fetchInitialFeedData() {
        int feedDataTypeToUse = mPosition;
        GetFeedLoader.FeedType type = getFeedType(feedDataTypeToUse);
        mGetFeedLoaderCallbacks.loadForUserFeed(getFeedLoaderManager(), mRef, null, type);

        // The nag is considered only on the page the user last selected, and only when no refresh
        // is in progress, so a pager holding three pages triggers it at most once.
        if(!mSwipeRefresh.isRefreshing() && mPosition == mSharedPreferences.getLastSelectedFeedTab()) {
            if (!mSharedPreferences.hasSeenNag()) {
                mGetNagDataLoaderCallbacks.startLoader(getFeedLoaderManager());
            }
            else if (Locale.US.toString().equals(Locale.getDefault().toString()) && !mSharedPreferences.hasSeenNagUaShop()) {
                mGetNagDataLoaderCallbacks.showUaShopNag();
            }
        }
    }

    @Override
    public LoaderManager getFeedLoaderManager() {
        // The loaders run on the host activity's manager, so all pages in the pager share one
        // LoaderManager.
        return getActivity().getSupportLoaderManager();
    }
}
