package com.ua.zenvenix.actigraphy;

import com.ua.zenvenix.aggregate.AggregateDetails;

/**
 * A day's food energy by meal.
 */
public interface NutritionAggregateDetails extends AggregateDetails {

    Double getBreakfast();

    Double getLunch();

    Double getDinner();

    Double getSnack();
}
