/*
 * Feed tab for a user dashboard that chooses which feed to load from its pager position.
 * getFeedType maps the position to a FeedType, and both load methods pass that type to
 * loadForUserFeed. The initial load passes null and later loads pass mEntityList. The initial load
 * also starts the nag-data loader for the tab at the saved selected position while the nag has not
 * been seen.
 */
package com.ua.telrovik.dashboard.fragments;

import android.os.Bundle;

import com.ua.telrovik.dashboard.loaders.GetFeedLoader.FeedType;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

public class UserDashboardFeedFragment extends BaseDashboardFeedFragment<User> {
    public static UserDashboardFeedFragment newInstance(int index,
                                                        EntityRef<User> userRef,
                                                        boolean showMultipleFeeds) {
        UserDashboardFeedFragment fragment = new UserDashboardFeedFragment();

        Bundle args = new Bundle();
        args.putInt("key_position", index);
        args.putParcelable("key_ref", userRef);
        // This flag becomes mShouldShowMultipleFeeds, which decides whether the position changes
        // the feed type.
        args.putBoolean("key_show_multiple", showMultipleFeeds);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void fetchNextFeedData() {
        FeedType feedType = getFeedType(mPosition);
        mGetFeedLoaderCallbacks.loadForUserFeed(getLoaderManager(), mRef, mEntityList, feedType);
    }

    @Override
    public FeedType getFeedType(int position) {
        // FEEDS is used when only one feed is shown and for any position other than 0, 1 or 2. For
        // example, position 2 maps to MY_POSTS, while position 5 stays FEEDS.
        FeedType feedType = FeedType.FEEDS;
        if (mShouldShowMultipleFeeds) {
            switch (position) {
                case 0:
                    feedType = FeedType.PUBLIC;
                    break;

                case 1:
                    feedType = FeedType.FEEDS;
                    break;

                case 2:
                    feedType = FeedType.MY_POSTS;
                    break;
            }
        }
        return feedType;
    }

    @Override
    public void fetchInitialFeedData() {
        FeedType feedType = getFeedType(mPosition);
        mGetFeedLoaderCallbacks.loadForUserFeed(getLoaderManager(), mRef, null, feedType);

        // Only the tab at the saved selected position can start the nag loader, so the other tabs
        // never load it.
        if (mPosition == mSharedPreferences.getSelectedFeedPosition() && !mSharedPreferences.hasSeenNag()) {
            mGetNagDataLoaderCallbacks.startLoader(getLoaderManager());
        }
    }
}
