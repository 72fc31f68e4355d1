package com.ua.telrovik.logworkout.fragments;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * The duration dial of the log screen: a longer workout may now end in the future, so the start
 * time is checked again.
 */
class LogDurationDialScrollListener extends DurationDialScrollListener {

    LogDurationDialScrollListener(LogWorkoutFragment fragment) {
        super(fragment);
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        LogWorkoutFragment logFragment = (LogWorkoutFragment) fragment;
        if (logFragment.dialAdapter != null && !logFragment.dialAdapter.isDisabled()) {
            LogStartTimeDialScrollListener.checkEndTime(logFragment);
        }
    }
}
