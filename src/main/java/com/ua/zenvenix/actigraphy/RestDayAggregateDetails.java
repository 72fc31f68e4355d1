package com.ua.zenvenix.actigraphy;

import com.ua.zenvenix.aggregate.AggregateDetails;

/**
 * Whether a day was a rest day (1) or not (0), and why.
 */
public interface RestDayAggregateDetails extends AggregateDetails {

    Integer getIndicator();

    String getReason();
}
