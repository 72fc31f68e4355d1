package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.logworkout.views.BaseWorkoutTypeScroller;

/**
 * Hands the activity type that the scroller settles on to the log screen.
 */
class ActivityTypeListenerImpl implements BaseWorkoutTypeScroller.OnActivityTypeActivatedListener {

    private final LogWorkoutActivity activity;

    ActivityTypeListenerImpl(LogWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemActivated(int itemIndex) {
        activity.onActivityTypeSelected(itemIndex);
    }
}
