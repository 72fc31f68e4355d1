/*
 * Holds one day of cached actigraphy, copied from the SDK Actigraphy into plain fields, and
 * derives workout totals from its workout summaries. Cupboard indexes the date field for lookups
 * by day. The two getters walk workoutSummaries with null checks, so partly filled entries are
 * either skipped or handled by a fallback.
 */
package com.ua.telrovik.data.actigraphycache.model;

import nl.qbusict.cupboard.annotation.Index;

import com.ua.zenvenix.util.Convert;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Actigraphy {

    public TimeZones timeZones;
    public ActigraphyAggregates actigraphyAggregates;
    public ActigraphyMetrics actigraphyMetrics;
    public WorkoutSummaryList workoutSummaries;
    public Date startDateTime;
    public Date endDateTime;
    /**
     * Text form of the SDK date; the actigraphy loaders match and sort on this column.
     */
    @Index public String date;

    public Actigraphy() {}

    /**
     * Nested parts are converted only when present and otherwise left null. The date and time
     * zones are read without checks, so getDate must not return null.
     */
    public Actigraphy(com.ua.zenvenix.actigraphy.Actigraphy sdkActigraphy) {
        if (sdkActigraphy.getActigraphyAggregates() != null) {
            actigraphyAggregates = new ActigraphyAggregates(sdkActigraphy.getActigraphyAggregates());
        }

        if (sdkActigraphy.getMetrics() != null) {
            actigraphyMetrics = new ActigraphyMetrics(sdkActigraphy.getMetrics());
        }

        com.ua.zenvenix.workout.WorkoutSummary[] sdkWorkoutSummaries = sdkActigraphy.getWorkoutSummaries();
        if (sdkWorkoutSummaries != null) {
            workoutSummaries = new WorkoutSummaryList(sdkWorkoutSummaries);
        }

        startDateTime = sdkActigraphy.getStartDateTime();
        endDateTime = sdkActigraphy.getEndDateTime();
        date = sdkActigraphy.getDate().toString();
        timeZones = new TimeZones(sdkActigraphy.getTimeZones());
    }

    public int getEnergyExpendedSum() {
        int sum = 0;
        if (workoutSummaries != null) {
            for (WorkoutSummary workoutSummary : workoutSummaries.workoutSummaries) {
                if (isEnergyExpendedSumValid(workoutSummary)) {
                    // Each valid workout's energy is converted with Convert.joulesToCalories and
                    // rounded before it is added, so 1,234.6 calories contributes 1,235.
                    sum += (int) Math.round(Convert.joulesToCalories(workoutSummary.actigraphyAggregates.energyExpended.sum).doubleValue());
                }
            }
        }
        return sum;
    }

    /**
     * True only when the whole chain down to energyExpended.sum is non-null; a workout that fails
     * this adds nothing to the sum.
     */
    private boolean isEnergyExpendedSumValid(WorkoutSummary workoutSummary) {
        return workoutSummary.actigraphyAggregates != null &&
                workoutSummary.actigraphyAggregates.energyExpended != null &&
                workoutSummary.actigraphyAggregates.energyExpended.sum != null;
    }

    public int getWorkoutTimeInSeconds() {
        int sum = 0;
        if (workoutSummaries != null && workoutSummaries.workoutSummaries != null) {
            for (WorkoutSummary workoutSummary : workoutSummaries.workoutSummaries) {
                if (workoutSummary.actigraphyAggregates != null && workoutSummary.actigraphyAggregates.activeTime != null
                        && workoutSummary.actigraphyAggregates.activeTime.sum != null) {
                    // The reported active-time sum is preferred; when it is absent, the span
                    // between the start and end times is used instead.
                    sum += workoutSummary.actigraphyAggregates.activeTime.sum;
                } else if (workoutSummary.startDateTime != null && workoutSummary.endDateTime != null) {
                    // Milliseconds become whole seconds by truncation, so a 90,500 ms span adds
                    // 90.
                    sum += TimeUnit.MILLISECONDS.toSeconds(workoutSummary.endDateTime.getTime() - workoutSummary.startDateTime.getTime());
                }
            }
        }
        return sum;
    }

}
