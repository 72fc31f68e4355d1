package com.ua.telrovik.feed.adapters;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.R;
import com.ua.telrovik.feed.fragments.FeedListFragment;
import com.ua.telrovik.feed.fragments.UserFeedListFragment;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.user.User;

/**
 * The feed's pages: with multiple feeds, one page each for the public feed, the friends' feed and
 * the user's own posts (UserFeedListFragment.getFeedType's positions 0 to 2); else the one feed.
 */
public class FeedPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.feed_tab_public, R.string.feed_tab_friends, R.string.feed_tab_my_posts};

    private final EntityRef<User> ref;
    private final boolean showMultipleFeeds;
    private final SparseArray<Fragment> pages = new SparseArray<Fragment>();

    public FeedPagerAdapter(FragmentManager fragmentManager, EntityRef<User> ref, boolean showMultipleFeeds) {
        super(fragmentManager);
        this.ref = ref;
        this.showMultipleFeeds = showMultipleFeeds;
    }

    @Override
    public Fragment getItem(int position) {
        return UserFeedListFragment.newInstance(position, ref, showMultipleFeeds);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Only the page on screen answers the feed's events (a repost, a closed nag, a join...), so
     * that one tap acts once.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        for (int i = 0; i < pages.size(); i++) {
            FeedListFragment<?> page = (FeedListFragment<?>) pages.valueAt(i);
            if (page == object) {
                page.subscribeToEvents();
            } else {
                page.unsubscribeFromEvents();
            }
        }
    }

    @Override
    public int getCount() {
        return showMultipleFeeds ? TITLES.length : 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return BaseApplication.getInstance().getString(TITLES[showMultipleFeeds ? position : 1]);
    }

    /**
     * Hands a result (a new post, say) on to every live page, so each one reloads its feed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).onActivityResult(requestCode, resultCode, data);
        }
    }
}
