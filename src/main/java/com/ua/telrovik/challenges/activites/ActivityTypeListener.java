package com.ua.telrovik.challenges.activites;

import com.ua.telrovik.logworkout.model.WorkoutType;
import com.ua.telrovik.logworkout.views.BaseWorkoutTypeScroller;

import java.util.ArrayList;

/**
 * A type picked in the type scroller: its sub types fill the second scroller, and the first of them
 * is selected.
 */
class ActivityTypeListener implements BaseWorkoutTypeScroller.OnActivityTypeActivatedListener {

    private final ChallengeTypePickerActivity activity;

    ActivityTypeListener(ChallengeTypePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemActivated(int itemIndex) {
        activity.selectedActivityType = activity.activityTypes.get(itemIndex);
        activity.mSubWorkoutTypeScroller.setWorkoutTypes(new ArrayList<WorkoutType>(activity.selectedActivityType.subTypes.values()));
        activity.selectSubWorkoutType(0);
    }
}
