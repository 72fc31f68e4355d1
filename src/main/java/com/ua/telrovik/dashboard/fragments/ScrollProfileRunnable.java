package com.ua.telrovik.dashboard.fragments;

import com.ua.telrovik.dashboard.sections.DashboardScrollable;

/**
 * Puts the shown feed page's list so that the profile header is scrolled off the screen (the
 * list's first row at the top), or shown whole (the first row below the header).
 */
class ScrollProfileRunnable implements Runnable {

    private final BaseDashboardFragment<?, ?, ?, ?> fragment;
    private final boolean shouldScrollOffScreen;

    ScrollProfileRunnable(BaseDashboardFragment<?, ?, ?, ?> fragment, boolean shouldScrollOffScreen) {
        this.fragment = fragment;
        this.shouldScrollOffScreen = shouldScrollOffScreen;
    }

    @Override
    public void run() {
        if (fragment.mFeedPagerAdapter == null) {
            return;
        }
        Object page = fragment.mFeedPagerAdapter.getPage(fragment.mFeedViewPager.getCurrentItem());
        if (page instanceof DashboardScrollable) {
            ((DashboardScrollable) page).adjustScrollHeight(shouldScrollOffScreen ? 0 : fragment.mDashboardHeader.getHeaderHeight());
        }
    }
}
