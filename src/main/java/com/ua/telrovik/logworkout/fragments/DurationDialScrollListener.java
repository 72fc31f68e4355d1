package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import com.ua.telrovik.logworkout.adapter.DialAdapter;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Reads the duration, in minutes, off its dial as it scrolls.
 */
class DurationDialScrollListener implements AbsHListView.OnScrollListener {

    final BaseWorkoutFragment fragment;

    DurationDialScrollListener(BaseWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            fragment.durationHintDisplayed = true;
            fragment.mDurationSlideInHelper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!fragment.mDurationDial.hasLaidOut()) {
            return;
        }
        fragment.durationMinutes = fragment.mDurationDial.computeValue(1d,
                ((DialAdapter) fragment.mDurationDial.getAdapter()).isNotSpecifiedItemShown());
        fragment.onDurationDialScrolled(view, firstVisibleItem, fragment.durationMinutes);
    }
}
