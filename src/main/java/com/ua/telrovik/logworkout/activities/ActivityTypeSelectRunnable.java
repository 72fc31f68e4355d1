package com.ua.telrovik.logworkout.activities;

/**
 * Scrolls the activity type scroller to the type that the edited workout is named after, once it is laid out.
 */
class ActivityTypeSelectRunnable implements Runnable {

    private final LogWorkoutActivity activity;
    private final int position;

    ActivityTypeSelectRunnable(LogWorkoutActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.mActivityTypeScroller.setSelectedItemNonSmoothScroll(position);
    }
}
