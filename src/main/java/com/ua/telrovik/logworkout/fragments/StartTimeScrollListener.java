package com.ua.telrovik.logworkout.fragments;

import android.view.View;

import com.ua.telrovik.logworkout.activities.LogWorkoutActivity;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Reads the basketball workout's start time off its dial as it scrolls; one that would end in the
 * future shows the error and can't be logged.
 */
class StartTimeScrollListener implements AbsHListView.OnScrollListener {

    private final LogBasketballBaseFragment fragment;

    StartTimeScrollListener(LogBasketballBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.startTimeAdapter == null || fragment.startTimeAdapter.isDisabled() || !fragment.mStartTimeDial.hasLaidOut()) {
            return;
        }
        fragment.selectedValue = fragment.mStartTimeDial.computeValueAt(900000.0);
        fragment.updateStartTimeDisplay(fragment.selectedValue);
        boolean endsInFuture = fragment.selectedValue + fragment.durationMinutes * 60.0 * 1000.0 > System.currentTimeMillis();
        fragment.mLogWorkoutErrorImage.setVisibility(endsInFuture ? View.VISIBLE : View.GONE);
        ((LogWorkoutActivity) fragment.getActivity()).setWorkoutButtonEnabled(!endsInFuture);
    }
}
