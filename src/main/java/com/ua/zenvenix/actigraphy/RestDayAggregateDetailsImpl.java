package com.ua.zenvenix.actigraphy;

import com.google.gson.annotations.SerializedName;

/**
 * The rest day details of an aggregate value.
 */
public class RestDayAggregateDetailsImpl implements RestDayAggregateDetails {

    @SerializedName("indicator")
    Integer indicator;
    @SerializedName("reason")
    String reason;

    @Override
    public Integer getIndicator() {
        return indicator;
    }

    @Override
    public String getReason() {
        return reason;
    }
}
