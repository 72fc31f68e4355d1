/*
 * Copies sleep detail values from the SDK: deep, light and awake amounts, the time to fall asleep,
 * and an integer count of awakenings. AggregateValue attaches an instance when an aggregate's
 * details are of the sleep type.
 */
package com.ua.telrovik.data.actigraphycache.model;

import android.support.annotation.NonNull;

public class SleepAggregateDetails {

    public Double deepSleep;
    public Double awake;
    public Double timeToSleep;
    public Integer timesAwaken;
    public Double lightSleep;

    public SleepAggregateDetails() {}

    public SleepAggregateDetails(@NonNull com.ua.zenvenix.actigraphy.SleepAggregateDetails sdkSleepAggregateDetails) {
        deepSleep = sdkSleepAggregateDetails.getDeepSleep();
        awake = sdkSleepAggregateDetails.getAwake();
        timeToSleep = sdkSleepAggregateDetails.getTimeToSleep();
        timesAwaken = sdkSleepAggregateDetails.getTimesAwaken();
        lightSleep = sdkSleepAggregateDetails.getLightSleep();
    }

}
