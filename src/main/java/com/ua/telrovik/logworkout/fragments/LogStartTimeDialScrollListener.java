package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import com.ua.telrovik.logworkout.activities.LogWorkoutActivity;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Reads the start time off its dial as it scrolls; a workout that would end in the future shows
 * the error and can't be logged.
 */
class LogStartTimeDialScrollListener implements AbsHListView.OnScrollListener {

    private final LogWorkoutFragment fragment;

    LogStartTimeDialScrollListener(LogWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            fragment.mStartTimeSlideInHelper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.dialAdapter == null || fragment.dialAdapter.isDisabled() || !fragment.mStartTimeDial.hasLaidOut()) {
            return;
        }
        fragment.selectedValue = fragment.mStartTimeDial.computeValueAt(900000.0);
        fragment.splitDistance(fragment.selectedValue);
        checkEndTime(fragment);
    }

    static void checkEndTime(LogWorkoutFragment fragment) {
        boolean endsInFuture = fragment.selectedValue + fragment.durationMinutes * 60.0 * 1000.0 > System.currentTimeMillis();
        fragment.mLogWorkoutErrorImage.setVisibility(endsInFuture ? View.VISIBLE : View.GONE);
        ((LogWorkoutActivity) fragment.getActivity()).setWorkoutButtonEnabled(!endsInFuture);
    }
}
