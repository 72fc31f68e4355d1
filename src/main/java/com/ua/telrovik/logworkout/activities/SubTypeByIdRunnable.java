package com.ua.telrovik.logworkout.activities;

/**
 * Scrolls the sub-type scroller to the sub-type last logged, once it is laid out.
 */
class SubTypeByIdRunnable implements Runnable {

    private final LogWorkoutActivity activity;
    private final int position;

    SubTypeByIdRunnable(LogWorkoutActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.mSubWorkoutTypeScroller.setSelectedItemNonSmoothScroll(position);
    }
}
