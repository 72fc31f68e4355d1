package com.ua.zenvenix.actigraphy;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.aggregate.AggregateDetails;
import com.ua.zenvenix.aggregate.AggregateValue;

import java.util.Date;

/**
 * An aggregate value of an actigraphy: {"sum", "latest", "count", "latest_datetime_utc",
 * "details"}.
 */
public class AggregateValueImpl implements AggregateValue {

    @SerializedName("sum")
    Double sum;
    @SerializedName("latest")
    Double latest;
    @SerializedName("count")
    Double count;
    @SerializedName("latest_datetime_utc")
    Date latestDateTimeUtc;
    @SerializedName("details")
    AggregateDetails details;

    @Override
    public Double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    @Override
    public Double getLatest() {
        return latest;
    }

    public void setLatest(Double latest) {
        this.latest = latest;
    }

    @Override
    public Double getCount() {
        return count;
    }

    @Override
    public Date getLatestDateTimeUTC() {
        return latestDateTimeUtc;
    }

    @Override
    public AggregateDetails getAggregateDetails() {
        return details;
    }

    public void setAggregateDetails(AggregateDetails details) {
        this.details = details;
    }
}
