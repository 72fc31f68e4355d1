package com.ua.zenvenix.activitytimeseries;

/**
 * Builds activity time series.
 */
public class ActivityTimeSeriesBuilderImpl implements ActivityTimeSeriesBuilder {

    private final ActivityTimeSeriesImpl series = new ActivityTimeSeriesImpl();

    @Override
    public ActivityTimeSeriesBuilder setRecorderIdentifier(String recorderIdentifier) {
        series.recorderIdentifier = recorderIdentifier;
        return this;
    }

    @Override
    public ActivityTimeSeriesBuilder setRecorderTypeKey(String recorderTypeKey) {
        series.recorderTypeKey = recorderTypeKey;
        return this;
    }

    @Override
    public ActivityTimeSeriesBuilder addSteps(long epoch, int steps) {
        series.series.steps.add(new double[]{epoch, steps});
        return this;
    }

    @Override
    public ActivityTimeSeriesBuilder addDistance(long epoch, double distance) {
        series.series.distance.add(new double[]{epoch, distance});
        return this;
    }

    @Override
    public ActivityTimeSeriesBuilder addCalories(long epoch, double calories) {
        series.series.calories.add(new double[]{epoch, calories});
        return this;
    }

    @Override
    public ActivityTimeSeries build() {
        return series;
    }
}
