package com.ua.zenvenix.actigraphy;

import com.ua.zenvenix.aggregate.AggregateValue;

/**
 * A day's totals: activity, body, sleep, nutrition and rest. A value the day has no data for is
 * null.
 */
public interface ActigraphyAggregates {

    AggregateValue getDistance();

    AggregateValue getBodyMass();

    AggregateValue getFatMassPercent();

    AggregateValue getBmi();

    AggregateValue getHeartRateResting();

    AggregateValue getActiveTime();

    AggregateValue getEnergyBurned();

    AggregateValue getEnergyExpended();

    AggregateValue getSleep();

    AggregateValue getSteps();

    AggregateValue getWorkouts();

    AggregateValue getTargetNetEnergy();

    AggregateValue getEnergyConsumed();

    AggregateValue getFatsConsumed();

    AggregateValue getProteinConsumed();

    AggregateValue getCarbohydratesConsumed();

    AggregateValue getRestDay();
}
