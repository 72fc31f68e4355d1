/*
 * Cache form of an SDK metric: its time span, an optional aggregate, and parallel arrays of epoch
 * times and values taken over as the SDK returns them.
 */
package com.ua.telrovik.data.actigraphycache.model;

import android.support.annotation.NonNull;

import java.util.Date;

public class Metric {

    public Date startDate;
    public Date endDate;
    public AggregateValue aggregateValue;
    public long[] epochTimes;
    public double[] values;

    public Metric() {}

    public Metric(@NonNull com.ua.zenvenix.actigraphy.Metric sdkMetric) {
        startDate = sdkMetric.getStartDateTime();
        endDate = sdkMetric.getEndDateTime();

        // The aggregate stays null when the SDK metric has none.
        if (sdkMetric.getAggregateValue() != null) {
            aggregateValue = new AggregateValue(sdkMetric.getAggregateValue());
        }

        epochTimes = sdkMetric.getEpochTimes();
        values = sdkMetric.getValues();
    }

}
