/*
 * Copies the per-meal values for breakfast, lunch, dinner and snack from SDK nutrition details.
 * AggregateValue attaches an instance when an aggregate's details are of the nutrition type.
 */
package com.ua.telrovik.data.actigraphycache.model;

import android.support.annotation.NonNull;

public class NutritionAggregateDetails {

    public Double breakfast;
    public Double lunch;
    public Double dinner;
    public Double snack;

    public NutritionAggregateDetails() {}

    public NutritionAggregateDetails(@NonNull com.ua.zenvenix.actigraphy.NutritionAggregateDetails sdkNutritionAggregateDetails) {
        breakfast = sdkNutritionAggregateDetails.getBreakfast();
        lunch = sdkNutritionAggregateDetails.getLunch();
        dinner = sdkNutritionAggregateDetails.getDinner();
        snack = sdkNutritionAggregateDetails.getSnack();
    }

}
