package com.ua.telrovik.onboarding.activities;

import android.widget.AbsListView;

/**
 * Loads the next batch of athletes when the grid is scrolled to its end.
 */
class AthletesScrollListener implements AbsListView.OnScrollListener {
    private final OnboardingFollowActivity activity;
    private int requestedOffset = -1;

    AthletesScrollListener(OnboardingFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atEnd && !activity.loaded && activity.loaderId != requestedOffset) {
            requestedOffset = activity.loaderId;
            activity.loadAthletes();
        }
    }
}
