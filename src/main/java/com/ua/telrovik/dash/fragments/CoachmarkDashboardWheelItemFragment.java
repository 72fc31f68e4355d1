package com.ua.telrovik.dash.fragments;

import android.os.Bundle;
import android.view.View;

import com.ua.telrovik.dataseries.DataSeriesType;

import java.util.concurrent.TimeUnit;

/**
 * Shows fixed sample data; initLoaders is empty, so nothing loaded replaces it.
 */
public class CoachmarkDashboardWheelItemFragment extends DashboardWheelItemFragment {

    @Override
    protected void initLoaders() {
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sample values are set after super.onViewCreated, then refreshWheel draws them.
        wheelDataItem.setDataId(7346);
        wheelDataItem.setStepsGoal(10000);
        wheelDataItem.setLightValue(DataSeriesType.LIGHT.getValue());
        wheelDataItem.setMediumValue(DataSeriesType.MEDIUM.getValue());
        // Durations are in seconds: 8 h is 28800 and 6 h 52 min is 24720.
        wheelDataItem.setSleepDuration((int)TimeUnit.HOURS.toSeconds(8));
        wheelDataItem.setSleepTarget((int)(TimeUnit.HOURS.toSeconds(6) + TimeUnit.MINUTES.toSeconds(52)));
        wheelDataItem.setWorkoutDuration((int)TimeUnit.HOURS.toSeconds(1));
        wheelDataItem.setWorkoutMinutes((int)TimeUnit.MINUTES.toSeconds(25));
        wheelDataItem.setDayCount(364);
        refreshWheel();
    }

}
