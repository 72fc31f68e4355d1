package com.ua.telrovik.rx.loaders;

import com.ua.telrovik.rx.sources.WorkoutListFetcher;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.workout.WorkoutManager;

import org.joda.time.LocalDate;

/**
 * One page of the workout history: the current user's workouts of the pageSize days that end on
 * the given day.
 */
public class WorkoutHistoryLoader extends WorkoutListFetcher {

    public WorkoutHistoryLoader(LocalDate date, int pageSize, WorkoutManager workoutManager, UserManager userManager) {
        super(date.minusDays(Math.max(pageSize, 1) - 1), date, workoutManager, userManager);
    }
}
