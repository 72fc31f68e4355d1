package com.ua.telrovik.rx.sources;

import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutManager;
import com.ua.zenvenix.workout.WorkoutRef;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits one workout fetched with its time series (route, heart rate, speed), then completes.
 */
public class WorkoutTimeSeriesOnSubscribe implements Observable.OnSubscribe<Workout> {

    private final WorkoutRef workoutRef;
    private final WorkoutManager workoutManager;

    public WorkoutTimeSeriesOnSubscribe(WorkoutRef workoutRef, WorkoutManager workoutManager) {
        this.workoutRef = workoutRef;
        this.workoutManager = workoutManager;
    }

    @Override
    public void call(Subscriber<? super Workout> subscriber) {
        try {
            // The time series is fetched through the premium manager, the one the SDK hands out.
            Workout workout = ((com.ua.zenvenix.premium.workout.WorkoutManager) workoutManager).fetchWorkout(
                    new LinkEntityRef<com.ua.zenvenix.premium.workout.Workout>(workoutRef.getId(), workoutRef.getHref()), true);
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(workout);
                subscriber.onCompleted();
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
