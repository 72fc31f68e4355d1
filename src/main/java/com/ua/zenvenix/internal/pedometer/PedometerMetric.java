/*
 * Describes one pedometer reading as a Resource carrying steps, calories, distance and a
 * timestamp, the values PedometerDatabase stores for each row.
 */
package com.ua.zenvenix.internal.pedometer;

import com.ua.zenvenix.Resource;

public interface PedometerMetric extends Resource {

    int getSteps();

    void setSteps(int steps);

    double getCalories();

    void setCalories(double calories);

    double getDistance();

    void setDistance(double distance);


    long getTimestamp();

    void setTimestamp(long timestamp);


}
