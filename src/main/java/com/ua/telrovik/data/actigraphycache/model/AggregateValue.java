/*
 * Cache form of an SDK aggregate value: the sum, latest value, count and UTC time of the latest
 * reading, plus at most one details object chosen by the runtime type of the SDK details.
 */
package com.ua.telrovik.data.actigraphycache.model;

import android.support.annotation.NonNull;

import com.ua.zenvenix.aggregate.AggregateDetails;

import java.util.Date;

public class AggregateValue {

    /**
     * Each number is copied as returned, so a null from the SDK stays null.
     */
    public Double sum;
    public Double latest;
    public Double count;
    public Date latestDateTimeUtc;
    public SleepAggregateDetails sleepAggregateDetails;
    public NutritionAggregateDetails nutritionAggregateDetails;
    public RestDayAggregateDetails restDayAggregateDetails;

    public AggregateValue() {}

    /**
     * The SDK value must be non-null. The details branches are exclusive, so at most one of the
     * three details fields is set; details of any other type, or no details at all, leave all
     * three null.
     */
    public AggregateValue(@NonNull com.ua.zenvenix.aggregate.AggregateValue sdkAggregateValue) {
        sum = sdkAggregateValue.getSum();
        latest = sdkAggregateValue.getLatest();
        count = sdkAggregateValue.getCount();
        latestDateTimeUtc = sdkAggregateValue.getLatestDateTimeUTC();

        final AggregateDetails aggregateDetails = sdkAggregateValue.getAggregateDetails();
        if (aggregateDetails != null) {
            if (aggregateDetails instanceof com.ua.zenvenix.actigraphy.NutritionAggregateDetails) {
                nutritionAggregateDetails = new NutritionAggregateDetails((com.ua.zenvenix.actigraphy.NutritionAggregateDetails) aggregateDetails);
            } else if (aggregateDetails instanceof com.ua.zenvenix.actigraphy.SleepAggregateDetails) {
                sleepAggregateDetails = new SleepAggregateDetails((com.ua.zenvenix.actigraphy.SleepAggregateDetails) aggregateDetails);
            } else if (aggregateDetails instanceof com.ua.zenvenix.actigraphy.RestDayAggregateDetails) {
                restDayAggregateDetails = new RestDayAggregateDetails((com.ua.zenvenix.actigraphy.RestDayAggregateDetails) aggregateDetails);
            }
        }
    }
}
