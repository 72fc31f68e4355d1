package com.ua.zenvenix.actigraphy;

import com.ua.zenvenix.aggregate.AggregateDetails;

/**
 * A night's sleep by stage, in seconds, and how often the sleeper woke.
 */
public interface SleepAggregateDetails extends AggregateDetails {

    Double getDeepSleep();

    Double getLightSleep();

    Double getAwake();

    Double getTimeToSleep();

    Integer getTimesAwaken();
}
