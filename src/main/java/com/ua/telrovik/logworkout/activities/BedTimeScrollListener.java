package com.ua.telrovik.logworkout.activities;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Reads the bed time off its dial as it scrolls, and hides the dial's slide-in helper once it
 * has been used.
 */
class BedTimeScrollListener implements AbsHListView.OnScrollListener {

    private final LogSleepActivity activity;

    BedTimeScrollListener(LogSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.bedTimeHelperDismissed = true;
            activity.mBedTimeSlideInHelper.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!activity.mBedTimeDial.hasLaidOut()) {
            return;
        }
        activity.bedTimeMillis = activity.mBedTimeDial.computeValueAt(android.app.AlarmManager.INTERVAL_FIFTEEN_MINUTES);
        activity.updateBedTimeDisplay(activity.bedTimeMillis);
    }
}
