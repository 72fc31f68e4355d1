/*
 * Copies the rest-day indicator and reason from SDK rest-day details. AggregateValue attaches an
 * instance when the details are of that type.
 */
package com.ua.telrovik.data.actigraphycache.model;

import android.support.annotation.NonNull;

public class RestDayAggregateDetails {

    public Integer indicator;
    public String reason;

    public RestDayAggregateDetails() {}

    public RestDayAggregateDetails(@NonNull com.ua.zenvenix.actigraphy.RestDayAggregateDetails sdkRestDayAggregateDetails) {
        indicator = sdkRestDayAggregateDetails.getIndicator();
        reason = sdkRestDayAggregateDetails.getReason();
    }

}
