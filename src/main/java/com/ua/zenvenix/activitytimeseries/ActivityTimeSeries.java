package com.ua.zenvenix.activitytimeseries;

import com.ua.zenvenix.Resource;

/**
 * Steps, distance and calories recorded by one recorder, each as values at epoch seconds.
 */
public interface ActivityTimeSeries extends Resource {

    String getRecorderIdentifier();

    String getRecorderTypeKey();

    int getStepsSize();

    long getStepEpoch(int index);

    int getStepValue(int index);

    int getDistanceSize();

    long getDistanceEpoch(int index);

    double getDistanceValue(int index);

    int getCaloriesSize();

    long getCalorieEpoch(int index);

    double getCalorieValue(int index);
}
