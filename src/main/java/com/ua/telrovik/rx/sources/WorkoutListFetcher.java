package com.ua.telrovik.rx.sources;

import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.user.UserManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutListRef;
import com.ua.zenvenix.workout.WorkoutManager;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the current user's workouts of one day (all pages), then completes.
 */
public class WorkoutListFetcher implements Observable.OnSubscribe<List<Workout>> {

    private final LocalDate firstDay;
    private final LocalDate lastDay;
    private final WorkoutManager workoutManager;
    private final UserManager userManager;

    public WorkoutListFetcher(LocalDate date, WorkoutManager workoutManager, UserManager userManager) {
        this(date, date, workoutManager, userManager);
    }

    protected WorkoutListFetcher(LocalDate firstDay, LocalDate lastDay, WorkoutManager workoutManager, UserManager userManager) {
        this.firstDay = firstDay;
        this.lastDay = lastDay;
        this.workoutManager = workoutManager;
        this.userManager = userManager;
    }

    @Override
    public void call(Subscriber<? super List<Workout>> subscriber) {
        try {
            WorkoutListRef ref = WorkoutListRef.getBuilder()
                    .setUser(userManager.getCurrentUserRef())
                    .setRangeIntersectionStart(firstDay.toDateTimeAtStartOfDay().toDate())
                    .setRangeIntersectionEnd(lastDay.plusDays(1).toDateTimeAtStartOfDay().toDate())
                    .build();
            List<Workout> workouts = new ArrayList<Workout>();
            EntityList<Workout> page = workoutManager.fetchWorkoutList(ref);
            workouts.addAll(page.getAll());
            while (page.hasNext()) {
                page = workoutManager.fetchWorkoutList(page.getNextPage());
                workouts.addAll(page.getAll());
            }
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(workouts);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
