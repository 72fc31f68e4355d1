package com.ua.zenvenix.actigraphy;

import com.google.gson.annotations.SerializedName;

/**
 * The nutrition details of an aggregate value.
 */
public class NutritionAggregateDetailsImpl implements NutritionAggregateDetails {

    @SerializedName("breakfast")
    Double breakfast;
    @SerializedName("lunch")
    Double lunch;
    @SerializedName("dinner")
    Double dinner;
    @SerializedName("snack")
    Double snack;

    @Override
    public Double getBreakfast() {
        return breakfast;
    }

    @Override
    public Double getLunch() {
        return lunch;
    }

    @Override
    public Double getDinner() {
        return dinner;
    }

    @Override
    public Double getSnack() {
        return snack;
    }
}
