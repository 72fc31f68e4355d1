package com.ua.telrovik.logworkout.activities;

/**
 * Scrolls the sub-type scroller to the edited workout's sub-type, once it is laid out.
 */
class SubTypeSelectRunnable implements Runnable {

    private final LogWorkoutActivity activity;
    private final int position;

    SubTypeSelectRunnable(LogWorkoutActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.mSubWorkoutTypeScroller.setSelectedItemNonSmoothScroll(position);
    }
}
