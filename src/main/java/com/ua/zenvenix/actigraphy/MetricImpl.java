package com.ua.zenvenix.actigraphy;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.aggregate.AggregateValue;

import java.util.Date;

/**
 * A metric of an actigraphy's JSON: {"start_datetime_utc", "end_datetime_utc", "aggregates",
 * "epoch_times", "values"}.
 */
public class MetricImpl implements Metric {

    @SerializedName("start_datetime_utc")
    Date startDateTime;
    @SerializedName("end_datetime_utc")
    Date endDateTime;
    @SerializedName("aggregates")
    AggregateValueImpl aggregateValue;
    @SerializedName("epoch_times")
    long[] epochTimes;
    @SerializedName("values")
    double[] values;

    @Override
    public Date getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(Date startDateTime) {
        this.startDateTime = startDateTime;
    }

    @Override
    public Date getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(Date endDateTime) {
        this.endDateTime = endDateTime;
    }

    @Override
    public AggregateValue getAggregateValue() {
        return aggregateValue;
    }

    public void setAggregateValue(AggregateValueImpl aggregateValue) {
        this.aggregateValue = aggregateValue;
    }

    @Override
    public long[] getEpochTimes() {
        return epochTimes;
    }

    public void setEpochTimes(long[] epochTimes) {
        this.epochTimes = epochTimes;
    }

    @Override
    public double[] getValues() {
        return values;
    }

    public void setValues(double[] values) {
        this.values = values;
    }

    @Override
    public long getEpochTime(int index) {
        return epochTimes[index];
    }
}
