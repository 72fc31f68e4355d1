/*
 * Wraps an array of source workout summaries as a list of local WorkoutSummary copies, converting
 * each non-null entry in array order.
 */
package com.ua.telrovik.data.actigraphycache.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class WorkoutSummaryList {
    public List<WorkoutSummary> workoutSummaries;

    public WorkoutSummaryList() {

    }

    public WorkoutSummaryList(@NonNull com.ua.zenvenix.workout.WorkoutSummary[] workoutSummaryList) {
        // The capacity is the array length, so the list ends up shorter when entries are null; an
        // empty array gives an empty, non-null list.
        workoutSummaries = new ArrayList<>(workoutSummaryList.length);
        for (com.ua.zenvenix.workout.WorkoutSummary singleWorkoutSummary : workoutSummaryList) {
            if (null != singleWorkoutSummary) { // skip null entries
                workoutSummaries.add(new WorkoutSummary(singleWorkoutSummary));
            }
        }
    }
}
