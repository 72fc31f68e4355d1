package com.ua.telrovik.dashboard.adapters;

import android.support.v4.app.FragmentManager;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.fragments.AdjustableScrollFragment;
import com.ua.telrovik.dashboard.fragments.UserDashboardFeedFragment;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * A user's dashboard feeds: the signed-in user's home has the public feed, the friends' feed and
 * the own posts (UserDashboardFeedFragment.getFeedType's positions 0 to 2); another user's
 * dashboard has the one feed.
 */
public class FeedPagerAdapter2 extends FeedPagerAdapter<User> {

    private static final int[] MULTIPLE_FEED_TITLES = {R.string.feed_tab_public, R.string.feed_tab_friends, R.string.feed_tab_my_posts};
    private static final int[] SINGLE_FEED_TITLES = {R.string.feed_tab_friends};

    private final boolean showMultipleFeeds;

    public FeedPagerAdapter2(FragmentManager fragmentManager, EntityRef<User> ref, boolean showMultipleFeeds) {
        super(fragmentManager, ref);
        this.showMultipleFeeds = showMultipleFeeds;
    }

    @Override
    protected AdjustableScrollFragment createPage(int position) {
        return UserDashboardFeedFragment.newInstance(position, ref, showMultipleFeeds);
    }

    @Override
    protected int[] getTitleResIds() {
        return showMultipleFeeds ? MULTIPLE_FEED_TITLES : SINGLE_FEED_TITLES;
    }
}
