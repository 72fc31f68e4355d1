package com.ua.telrovik.dashboard.fragments;

import android.support.v4.app.Fragment;

import com.ua.telrovik.dashboard.loaders.FeaturedFeedListener;
import com.ua.telrovik.dashboard.loaders.GetFeaturedFeedLoaderCallbacks;
import com.ua.telrovik.dashboard.loaders.responses.FeedResponse;

/**
 * Hands a page's featured feed (or its failure) to the dashboard's live feed pages, which show it
 * in their featured slot.
 */
class FeaturedFeedListenerImpl implements FeaturedFeedListener {

    private final BaseDashboardFragment<?, ?, ?, ?> fragment;

    FeaturedFeedListenerImpl(BaseDashboardFragment<?, ?, ?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeaturedFeedLoaded(FeedResponse feedResponse) {
        if (fragment.mFeedPagerAdapter == null) {
            return;
        }
        for (int i = 0; i < fragment.mFeedPagerAdapter.getCount(); i++) {
            Fragment page = fragment.mFeedPagerAdapter.getPage(i);
            if (page instanceof BaseDashboardFeedFragment) {
                ((BaseDashboardFeedFragment<?>) page).onFeaturedFeedFetched(feedResponse);
            }
        }
    }

    @Override
    public void onFeaturedFeedLoadError(Exception exception, GetFeaturedFeedLoaderCallbacks callbacks) {
        if (fragment.mFeedPagerAdapter == null) {
            return;
        }
        for (int i = 0; i < fragment.mFeedPagerAdapter.getCount(); i++) {
            Fragment page = fragment.mFeedPagerAdapter.getPage(i);
            if (page instanceof BaseDashboardFeedFragment) {
                ((BaseDashboardFeedFragment<?>) page).onFeaturedFeedFailed();
            }
        }
    }
}
