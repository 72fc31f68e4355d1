package com.ua.telrovik.sensor.events;

import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeries;

/**
 * Posted when a span of Google Fit's activity has been uploaded as a time series.
 */
public class ActivityTimeSeriesEvent {

    private final AllDayActivityTimeSeries timeSeries;

    public ActivityTimeSeriesEvent(AllDayActivityTimeSeries timeSeries) {
        this.timeSeries = timeSeries;
    }

    public AllDayActivityTimeSeries getTimeSeries() {
        return timeSeries;
    }
}
