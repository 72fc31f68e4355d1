package com.ua.zenvenix.activitytimeseries;

import com.ua.zenvenix.UaException;

/**
 * Sends the steps, distance and calories that a recorder counted.
 */
public interface ActivityTimeSeriesManager {

    ActivityTimeSeriesBuilder getActivityTimeSeriesBuilder();

    ActivityTimeSeries createTimeSeries(ActivityTimeSeries timeSeries) throws UaException;
}
