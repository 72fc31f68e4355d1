package com.ua.zenvenix.actigraphy;

import com.google.gson.annotations.SerializedName;
import com.ua.zenvenix.aggregate.AggregateValue;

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
    public AggregateValue getDistance() {
        return distance;
    }

    @Override
    public AggregateValue getBodyMass() {
        return bodyMass;
    }

    @Override
    public AggregateValue getFatMassPercent() {
        return fatMassPercent;
    }

    @Override
    public AggregateValue getBmi() {
        return bmi;
    }

    @Override
    public AggregateValue getHeartRateResting() {
        return heartRateResting;
    }

    @Override
    public AggregateValue getActiveTime() {
        return activeTime;
    }

    @Override
    public AggregateValue getEnergyBurned() {
        return energyBurned;
    }

    @Override
    public AggregateValue getEnergyExpended() {
        return energyExpended;
    }

    @Override
    public AggregateValue getSleep() {
        return sleep;
    }

    @Override
    public AggregateValue getSteps() {
        return steps;
    }

    @Override
    public AggregateValue getWorkouts() {
        return workouts;
    }

    @Override
    public AggregateValue getTargetNetEnergy() {
        return targetNetEnergy;
    }

    @Override
    public AggregateValue getEnergyConsumed() {
        return energyConsumed;
    }

    @Override
    public AggregateValue getFatsConsumed() {
        return fatsConsumed;
    }

    @Override
    public AggregateValue getProteinConsumed() {
        return proteinConsumed;
    }

    @Override
    public AggregateValue getCarbohydratesConsumed() {
        return carbohydratesConsumed;
    }

    @Override
    public AggregateValue getRestDay() {
        return restDay;
    }
}
