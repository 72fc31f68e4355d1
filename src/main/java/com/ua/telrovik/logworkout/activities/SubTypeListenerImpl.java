package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.logworkout.views.BaseWorkoutTypeScroller;

/**
 * Hands the sub-type that the scroller settles on to the log screen.
 */
class SubTypeListenerImpl implements BaseWorkoutTypeScroller.OnActivityTypeActivatedListener {

    private final LogWorkoutActivity activity;

    SubTypeListenerImpl(LogWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemActivated(int itemIndex) {
        activity.onSubWorkoutTypeSelected(itemIndex);
    }
}
