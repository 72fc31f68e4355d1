package com.ua.zenvenix.workout;

import com.ua.zenvenix.actigraphy.ActigraphyAggregates;

import java.util.Date;

/**
 * A workout as a day's actigraphy lists it: its type, name, span and totals.
 */
public interface WorkoutSummary {

    int getActivityTypeId();

    String getName();

    Date getStartDateTime();

    Date getEndDateTime();

    ActigraphyAggregates getWorkoutAggregates();
}
