/*
 * Copies a source workout summary into plain public fields. Its aggregates become an
 * ActigraphyAggregates only when the source has them, so actigraphyAggregates stays null
 * otherwise.
 */
package com.ua.telrovik.data.actigraphycache.model;

import android.support.annotation.NonNull;

import java.util.Date;

public class WorkoutSummary {
    public String name;
    public ActigraphyAggregates actigraphyAggregates;
    public Date startDateTime;
    public Date endDateTime;

    /**
     * Leaves every field null, to be filled after construction.
     */
    public WorkoutSummary() {

    }

    public WorkoutSummary(@NonNull com.ua.zenvenix.workout.WorkoutSummary workoutSummary) {
        this.name = workoutSummary.getName();

        if (workoutSummary.getWorkoutAggregates() != null) {
            this.actigraphyAggregates = new ActigraphyAggregates(workoutSummary.getWorkoutAggregates());
        }

        this.startDateTime = workoutSummary.getStartDateTime();
        this.endDateTime = workoutSummary.getEndDateTime();
    }


}
