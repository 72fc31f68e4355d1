package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import com.ua.telrovik.logworkout.adapter.DialAdapter;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Reads the distance off its dial as it scrolls, one tick distance a tick.
 */
class DistanceDialScrollListener implements AbsHListView.OnScrollListener {

    private final BaseWorkoutFragment fragment;

    DistanceDialScrollListener(BaseWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            fragment.distanceHintDisplayed = true;
            fragment.mDistanceSlideInHelper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!fragment.mDistanceDial.hasLaidOut()) {
            return;
        }
        fragment.currentDistance = fragment.mDistanceDial.computeValue(fragment.tickDistance,
                ((DialAdapter) fragment.mDistanceDial.getAdapter()).isNotSpecifiedItemShown());
        fragment.onDistanceDialScrolled(view, firstVisibleItem, fragment.currentDistance);
    }
}
