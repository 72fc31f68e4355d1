package com.ua.telrovik.sensor.events;

import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeries;

/**
 * Posted when a sensor's steps have been saved as a time series.
 */
public class TimeSeriesSyncedEvent {

    private final AllDayActivityTimeSeries timeSeries;

    public TimeSeriesSyncedEvent(AllDayActivityTimeSeries timeSeries) {
        this.timeSeries = timeSeries;
    }

    public AllDayActivityTimeSeries getTimeSeries() {
        return timeSeries;
    }
}
