package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.logworkout.views.BaseWorkoutTypeScroller;

/**
 * A sub type picked in the second scroller.
 */
class SubTypeListener implements BaseWorkoutTypeScroller.OnActivityTypeActivatedListener {

    private final ChallengeTypePickerActivity activity;

    SubTypeListener(ChallengeTypePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemActivated(int itemIndex) {
        activity.selectSubWorkoutType(itemIndex);
    }
}
