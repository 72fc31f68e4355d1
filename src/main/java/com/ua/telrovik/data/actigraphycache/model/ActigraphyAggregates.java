/*
 * Copies the SDK ActigraphyAggregates into sixteen nullable AggregateValue fields, one per
 * measured quantity such as distance, sleep, steps and nutrition intake. The SDK constructor
 * converts each present value through AggregateValue's own SDK constructor and leaves absent ones
 * null. Readers must therefore null-check each field before use, as Actigraphy's workout totals do
 * for energyExpended and activeTime.
 */
package com.ua.telrovik.data.actigraphycache.model;

import android.support.annotation.NonNull;

public class ActigraphyAggregates {

    /**
     * Each field is null when the SDK object lacked that value; no empty placeholder is created.
     */
    public AggregateValue distance;
    public AggregateValue bodyMass;
    public AggregateValue fatMassPercent;
    public AggregateValue bmi;
    public AggregateValue heartRateResting;
    public AggregateValue activeTime;
    public AggregateValue energyExpended;
    public AggregateValue sleep;
    public AggregateValue steps;
    public AggregateValue workouts;
    public AggregateValue targetNetEnergy;
    public AggregateValue energyConsumed;
    public AggregateValue fatsConsumed;
    public AggregateValue proteinConsumed;
    public AggregateValue carbohydratesConsumed;
    public AggregateValue restDay;

    /**
     * The no-argument form leaves every field null.
     */
    public ActigraphyAggregates() {}

    /**
     * The SDK object must be non-null, because every getter is called on it directly. Each check
     * below follows the same pattern: read the value, test it for null, then convert it.
     */
    public ActigraphyAggregates(@NonNull com.ua.zenvenix.actigraphy.ActigraphyAggregates sdkActigraphyAggregates) {
        if (sdkActigraphyAggregates.getDistance() != null) {
            distance = new AggregateValue(sdkActigraphyAggregates.getDistance());
        }
        if (sdkActigraphyAggregates.getBodyMass() != null) {
            bodyMass = new AggregateValue(sdkActigraphyAggregates.getBodyMass());
        }
        if (sdkActigraphyAggregates.getFatMassPercent() != null) {
            fatMassPercent = new AggregateValue(sdkActigraphyAggregates.getFatMassPercent());
        }
        if (sdkActigraphyAggregates.getBmi() != null) {
            bmi = new AggregateValue(sdkActigraphyAggregates.getBmi());
        }
        if (sdkActigraphyAggregates.getHeartRateResting() != null) {
            heartRateResting = new AggregateValue(sdkActigraphyAggregates.getHeartRateResting());
        }
        if (sdkActigraphyAggregates.getActiveTime() != null) {
            // activeTime and energyExpended are the values Actigraphy reads per workout to total
            // workout time and calories.
            activeTime = new AggregateValue(sdkActigraphyAggregates.getActiveTime());
        }
        if (sdkActigraphyAggregates.getEnergyExpended() != null) {
            energyExpended = new AggregateValue(sdkActigraphyAggregates.getEnergyExpended());
        }
        if (sdkActigraphyAggregates.getSleep() != null) {
            sleep = new AggregateValue(sdkActigraphyAggregates.getSleep());
        }
        if (sdkActigraphyAggregates.getSteps() != null) {
            steps = new AggregateValue(sdkActigraphyAggregates.getSteps());
        }
        if (sdkActigraphyAggregates.getWorkouts() != null) {
            workouts = new AggregateValue(sdkActigraphyAggregates.getWorkouts());
        }
        if (sdkActigraphyAggregates.getTargetNetEnergy() != null) {
            targetNetEnergy = new AggregateValue(sdkActigraphyAggregates.getTargetNetEnergy());
        }
        if (sdkActigraphyAggregates.getEnergyConsumed() != null) {
            energyConsumed = new AggregateValue(sdkActigraphyAggregates.getEnergyConsumed());
        }
        if (sdkActigraphyAggregates.getFatsConsumed() != null) {
            fatsConsumed = new AggregateValue(sdkActigraphyAggregates.getFatsConsumed());
        }
        if (sdkActigraphyAggregates.getProteinConsumed() != null) {
            proteinConsumed = new AggregateValue(sdkActigraphyAggregates.getProteinConsumed());
        }
        if (sdkActigraphyAggregates.getCarbohydratesConsumed() != null) {
            carbohydratesConsumed = new AggregateValue(sdkActigraphyAggregates.getCarbohydratesConsumed());
        }
        // A restDay value may carry RestDayAggregateDetails, which AggregateValue attaches when
        // the SDK details are of that type.
        if (sdkActigraphyAggregates.getRestDay() != null) {
            restDay = new AggregateValue(sdkActigraphyAggregates.getRestDay());
        }
    }
}
