package com.ua.telrovik.logworkout.activities;

/**
 * Scrolls the activity type scroller to the type last logged, once it is laid out.
 */
class ActivityTypeByIdRunnable implements Runnable {

    private final LogWorkoutActivity activity;
    private final int position;

    ActivityTypeByIdRunnable(LogWorkoutActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.mActivityTypeScroller.setSelectedItemNonSmoothScroll(position);
    }
}
