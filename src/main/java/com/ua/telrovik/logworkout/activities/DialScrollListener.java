package com.ua.telrovik.logworkout.activities;

import android.view.View;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Reads the weight off its dial, a tenth at a time, as it scrolls.
 */
class DialScrollListener implements AbsHListView.OnScrollListener {

    private final LogWeightActivity activity;

    DialScrollListener(LogWeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.mSlideInHelperShown = true;
            activity.mWeightSlideInHelper.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!activity.mWeightDial.hasLaidOut() || visibleItemCount == 0) {
            return;
        }
        activity.mWeight = activity.mWeightDial.computeValue(1.0d, false);
        LogWeightActivity.callDisplayWeight(activity, activity.mWeight);
    }
}
