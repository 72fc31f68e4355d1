/*
 * Fills the dashboard wheel with fixed sample data for a coachmark, with no data loaded from
 * anywhere. Loaders are disabled, and after the base view setup the fragment writes preset steps,
 * nutrition, sleep and workout values into wheelDataItem, then redraws.
 */
package com.ua.telrovik.dash.fragments;

import android.os.Bundle;
import android.view.View;

import com.ua.telrovik.dataseries.DataSeriesType;

import java.util.concurrent.TimeUnit;

public class CoachmarkDashboardWheelItemFragment extends DashboardWheelItemFragment {

    /**
     * Left empty so no loaders start and the sample values are not overwritten.
     */
    @Override
    protected void initLoaders() {
    }


    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // The sample shows 7346 of 10000 steps, partway to the goal.
        wheelDataItem.setSteps(7346);
        wheelDataItem.setStepsGoal(10000);
        wheelDataItem.setNutritionRating(DataSeriesType.LIGHT.getValue());
        wheelDataItem.setNutritionGoal(DataSeriesType.MEDIUM.getValue());
        // Sleep is given in seconds: 8 hours is 28800 against a goal of 24720 (6 h 52 m), so sleep
        // shows above its goal.
        wheelDataItem.setSleep((int)TimeUnit.HOURS.toSeconds(8));
        wheelDataItem.setSleepGoal((int)(TimeUnit.HOURS.toSeconds(6) + TimeUnit.MINUTES.toSeconds(52)));
        // A one-hour session goal (3600 s) against 25 minutes (1500 s) of workout time.
        wheelDataItem.setSessionsGoal((int)TimeUnit.HOURS.toSeconds(1));
        wheelDataItem.setWorkoutTimeSeconds((int)TimeUnit.MINUTES.toSeconds(25));
        // Runs after all the fields are set, so the wheel draws the complete sample in one pass.
        refreshWheel();
    }

}
