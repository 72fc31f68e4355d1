package com.ua.telrovik.logworkout.activities;

import android.view.ViewTreeObserver;

/**
 * Keeps the log screen's record of how far its form is scrolled.
 */
class ScrollPositionListener implements ViewTreeObserver.OnScrollChangedListener {

    private final LogWorkoutActivity activity;

    ScrollPositionListener(LogWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        activity.scrollY = activity.mScrollView.getScrollY();
    }
}
