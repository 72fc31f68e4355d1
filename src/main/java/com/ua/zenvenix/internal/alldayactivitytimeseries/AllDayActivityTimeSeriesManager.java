package com.ua.zenvenix.internal.alldayactivitytimeseries;

import com.ua.zenvenix.CreateCallback;
import com.ua.zenvenix.Request;
import com.ua.zenvenix.UaException;

/**
 * This class works with all day data.
 */
public interface AllDayActivityTimeSeriesManager {
    /**
     * Creates a sample with a blocking operation.
     * 
     * @param allDayActivityTimeSeries The sample data
     * @return The sample that was created.
     * @throws UaException if the call failed.
     */
    public AllDayActivityTimeSeries createAllDayActivityTimeSeries(AllDayActivityTimeSeries allDayActivityTimeSeries)
            throws UaException;

    /**
     * Creates the sample with a non-blocking operation.
     * 
     * @param allDayActivityTimeSeries The sample that needs to be saved.
     * @param callback The callback for success/failure.
     * @return The request.
     */
    public Request createAllDayActivityTimeSeries(AllDayActivityTimeSeries allDayActivityTimeSeries, CreateCallback<AllDayActivityTimeSeries> callback);
}
