package com.ua.zenvenix.actigraphy;

import com.google.gson.annotations.SerializedName;

/**
 * The aggregates object of an actigraphy's or a workout summary's JSON.
 */
public class ActigraphyAggregatesImpl implements ActigraphyAggregates {

    @SerializedName("distance")
    AggregateValueImpl distance;
    @SerializedName("bodymass")
    AggregateValueImpl bodyMass;
    @SerializedName("fat_mass_percent")
    AggregateValueImpl fatMassPercent;
    @SerializedName("bmi")
    AggregateValueImpl bmi;
    @SerializedName("heart_rate_resting")
    AggregateValueImpl heartRateResting;
    @SerializedName("active_time")
    AggregateValueImpl activeTime;
    @SerializedName("energy_burned")
    AggregateValueImpl energyBurned;
    @SerializedName("energy_expended")
    AggregateValueImpl energyExpended;
    @SerializedName("sleep")
    AggregateValueImpl sleep;
    @SerializedName("steps")
    AggregateValueImpl steps;
    @SerializedName("workouts")
    AggregateValueImpl workouts;
    @SerializedName("target_net_energy")
    AggregateValueImpl targetNetEnergy;
    @SerializedName("energy_consumed")
    AggregateValueImpl energyConsumed;
    @SerializedName("fats_consumed")
    AggregateValueImpl fatsConsumed;
    @SerializedName("protein_consumed")
    AggregateValueImpl proteinConsumed;
    @SerializedName("carbohydrates_consumed")
    AggregateValueImpl carbohydratesConsumed;
    @SerializedName("rest_day")
    AggregateValueImpl restDay;

    public ActigraphyAggregatesImpl() {
    }

    public ActigraphyAggregatesImpl(AggregateValueImpl distance, AggregateValueImpl bodyMass, AggregateValueImpl activeTime,
                                    AggregateValueImpl energyBurned, AggregateValueImpl sleep, AggregateValueImpl steps) {
        this.distance = distance;
        this.bodyMass = bodyMass;
        this.activeTime = activeTime;
        this.energyBurned = energyBurned;
        this.sleep = sleep;
        this.steps = steps;
    }

    @Override
    public AggregateValueImpl getDistance() {
        return distance;
    }

    @Override
    public AggregateValueImpl getBodyMass() {
        return bodyMass;
    }

    @Override
    public AggregateValueImpl getFatMassPercent() {
        return fatMassPercent;
    }

    @Override
    public AggregateValueImpl getBmi() {
        return bmi;
    }

    @Override
    public AggregateValueImpl getHeartRateResting() {
        return heartRateResting;
    }

    @Override
    public AggregateValueImpl getActiveTime() {
        return activeTime;
    }

    @Override
    public AggregateValueImpl getEnergyBurned() {
        return energyBurned;
    }

    @Override
    public AggregateValueImpl getEnergyExpended() {
        return energyExpended;
    }

    @Override
    public AggregateValueImpl getSleep() {
        return sleep;
    }

    @Override
    public AggregateValueImpl getSteps() {
        return steps;
    }

    @Override
    public AggregateValueImpl getWorkouts() {
        return workouts;
    }

    @Override
    public AggregateValueImpl getTargetNetEnergy() {
        return targetNetEnergy;
    }

    @Override
    public AggregateValueImpl getEnergyConsumed() {
        return energyConsumed;
    }

    @Override
    public AggregateValueImpl getFatsConsumed() {
        return fatsConsumed;
    }

    @Override
    public AggregateValueImpl getProteinConsumed() {
        return proteinConsumed;
    }

    @Override
    public AggregateValueImpl getCarbohydratesConsumed() {
        return carbohydratesConsumed;
    }

    @Override
    public AggregateValueImpl getRestDay() {
        return restDay;
    }
}
