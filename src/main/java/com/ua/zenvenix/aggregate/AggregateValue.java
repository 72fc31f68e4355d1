package com.ua.zenvenix.aggregate;

import java.util.Date;

/**
 * A value summed over a period, or its latest reading, with how many readings made it.
 */
public interface AggregateValue {

    Double getSum();

    Double getLatest();

    Double getCount();

    Date getLatestDateTimeUTC();

    AggregateDetails getAggregateDetails();
}
