package com.ua.telrovik.settings.models;

import com.google.android.gms.fitness.data.DataSet;

/**
 * Today's data read from Google Fit: steps, activity segments, and (where read) calories and
 * distance.
 */
public class FitnessData {

    public final DataSet steps;
    public final DataSet activity;
    public final DataSet calories;
    public final DataSet distance;

    public FitnessData(DataSet steps, DataSet activity, DataSet calories, DataSet distance) {
        this.steps = steps;
        this.activity = activity;
        this.calories = calories;
        this.distance = distance;
    }
}
