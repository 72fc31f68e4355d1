package com.ua.telrovik.graph.Actigraphy.models;

import com.ua.telrovik.graph.Actigraphy.ActigraphyLabel;
import com.ua.telrovik.graph.Actigraphy.PieSlice;
import com.ua.telrovik.util.SharedPreferencesUtils;

import java.util.List;

/**
 * A day of activity for the ring: its slices and labels, its totals and the step goal.
 */
public interface ActigraphyDataSource {
    void initStepsGoal(SharedPreferencesUtils sharedPreferences, boolean goalSet);

    List<PieSlice> getActivitySegments();

    List<PieSlice> getWorkoutSegments();

    List<PieSlice> getSleepSegments();

    int getStepsGoal();

    List<ActigraphyLabel> getLabels();

    ActigraphyLabel getLabel();

    float getSleepValue();

    int getTotalSteps();

    double getDistance();

    int getCalories();

    float getStepsValue();

    int getHeartRate();
}
