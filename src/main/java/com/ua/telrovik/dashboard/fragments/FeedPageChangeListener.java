package com.ua.telrovik.dashboard.fragments;

import android.support.v4.view.ViewPager;

/**
 * Marks the tab of the feed page that is shown; the signed-in user's home remembers it for the
 * next start.
 */
class FeedPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final BaseDashboardFragment<?, ?, ?, ?> fragment;

    FeedPageChangeListener(BaseDashboardFragment<?, ?, ?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.mCurrentFeedPage = position;
        fragment.mDashboardHeader.updateSelectedTabs(position);
        if (fragment.mIsCurrentUser) {
            fragment.mSharedPreferences.setSelectedFeedPosition(position);
        }
    }
}
