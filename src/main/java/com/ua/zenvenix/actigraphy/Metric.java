package com.ua.zenvenix.actigraphy;

import com.ua.zenvenix.aggregate.AggregateValue;

import java.util.Date;

/**
 * One measure over a span of a day, as a series of values at epoch seconds, with its total.
 */
public interface Metric {

    Date getStartDateTime();

    Date getEndDateTime();

    AggregateValue getAggregateValue();

    long[] getEpochTimes();

    double[] getValues();

    long getEpochTime(int index);
}
