package com.ua.telrovik.dashboard.adapters;

import android.support.v4.app.FragmentManager;

import com.ua.telrovik.R;
import com.ua.telrovik.dashboard.fragments.AdjustableScrollFragment;
import com.ua.telrovik.dashboard.fragments.PageDashboardFeedFragment;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.page.Page;

/**
 * A page's (athlete's or brand's) dashboard feed: the one tab of its own posts.
 */
public class BrandFeedPagerAdapter extends FeedPagerAdapter<Page> {

    private static final int[] TITLES = {R.string.feed_tab_my_posts};

    public BrandFeedPagerAdapter(FragmentManager fragmentManager, EntityRef<Page> ref) {
        super(fragmentManager, ref);
    }

    @Override
    protected AdjustableScrollFragment createPage(int position) {
        return PageDashboardFeedFragment.newInstance(position, ref);
    }

    @Override
    protected int[] getTitleResIds() {
        return TITLES;
    }
}
