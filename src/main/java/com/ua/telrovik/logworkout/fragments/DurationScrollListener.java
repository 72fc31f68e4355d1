package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Reads the basketball workout's duration, in minutes, off its dial as it scrolls.
 */
class DurationScrollListener implements AbsHListView.OnScrollListener {

    private final LogBasketballBaseFragment fragment;

    DurationScrollListener(LogBasketballBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            fragment.mDurationSlideInHelper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!fragment.mDurationDial.hasLaidOut()) {
            return;
        }
        fragment.durationMinutes = fragment.mDurationDial.computeValue(1d, false);
        fragment.onDurationPositionChanged(firstVisibleItem, fragment.durationMinutes);
    }
}
