package com.ua.telrovik.logworkout.activities;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * Reads the wake time off its dial as it scrolls, and hides the dial's slide-in helper once it
 * has been used.
 */
class WakeTimeScrollListener implements AbsHListView.OnScrollListener {

    private final LogSleepActivity activity;

    WakeTimeScrollListener(LogSleepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.wakeTimeHelperDismissed = true;
            activity.mWakeTimeSlideInHelper.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!activity.mWakeTimeDial.hasLaidOut()) {
            return;
        }
        activity.wakeTimeMillis = activity.mWakeTimeDial.computeValueAt(android.app.AlarmManager.INTERVAL_FIFTEEN_MINUTES);
        activity.updateWakeTimeDisplay(activity.wakeTimeMillis);
    }
}
