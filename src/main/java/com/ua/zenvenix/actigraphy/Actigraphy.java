package com.ua.zenvenix.actigraphy;

import com.ua.zenvenix.Entity;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.alldayactivitytimeseries.TimeZones;
import com.ua.zenvenix.workout.WorkoutSummary;

import java.util.Date;
import java.util.TimeZone;

/**
 * One day of a user's all-day data: its totals, its metrics through the day, and its workouts.
 */
public interface Actigraphy extends Entity<EntityRef<Actigraphy>> {

    LocalDate getDate();

    Date getStartDateTime();

    Date getEndDateTime();

    TimeZone getTimeZone();

    TimeZones getTimeZones();

    ActigraphyAggregates getActigraphyAggregates();

    ActigraphyMetrics getMetrics();

    WorkoutSummary[] getWorkoutSummaries();
}
