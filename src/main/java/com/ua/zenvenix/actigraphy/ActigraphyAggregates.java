package com.ua.zenvenix.actigraphy;


/**
 * A day's totals: activity, body, sleep, nutrition and rest. A value the day has no data for is
 * null.
 */
public interface ActigraphyAggregates {

    AggregateValueImpl getDistance();

    AggregateValueImpl getBodyMass();

    AggregateValueImpl getFatMassPercent();

    AggregateValueImpl getBmi();

    AggregateValueImpl getHeartRateResting();

    AggregateValueImpl getActiveTime();

    AggregateValueImpl getEnergyBurned();

    AggregateValueImpl getEnergyExpended();

    AggregateValueImpl getSleep();

    AggregateValueImpl getSteps();

    AggregateValueImpl getWorkouts();

    AggregateValueImpl getTargetNetEnergy();

    AggregateValueImpl getEnergyConsumed();

    AggregateValueImpl getFatsConsumed();

    AggregateValueImpl getProteinConsumed();

    AggregateValueImpl getCarbohydratesConsumed();

    AggregateValueImpl getRestDay();
}
