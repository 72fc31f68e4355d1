package com.ua.zenvenix.activitytimeseries;

/**
 * Builds an activity time series to send.
 */
public interface ActivityTimeSeriesBuilder {

    ActivityTimeSeriesBuilder setRecorderIdentifier(String recorderIdentifier);

    ActivityTimeSeriesBuilder setRecorderTypeKey(String recorderTypeKey);

    ActivityTimeSeriesBuilder addSteps(long epoch, int steps);

    ActivityTimeSeriesBuilder addDistance(long epoch, double distance);

    ActivityTimeSeriesBuilder addCalories(long epoch, double calories);

    ActivityTimeSeries build();
}
