/*
 * Syncs workouts in both directions between S Health and the app's workout service. Each direction
 * is an Rx chain scheduled on syncWorker. A Callable reads a batch newer than a watermark kept in
 * SHealthSyncManager, a flatMap splits the batch into single workouts, a second Callable writes
 * each one, and the subscriber moves the watermark forward. Pushes use the workout's start time as
 * the "synced to" watermark. Pulls use the created time of the workout returned by workoutManager
 * as the "synced from" watermark. Errors are logged and end that chain.
 */
package com.ua.telrovik.sensor.managers;

import com.ua.telrovik.sensor.modules.SHealthExerciseModule;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.premium.user.UserManager;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutListRef;
import com.ua.zenvenix.workout.WorkoutManager;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Responsible for syncing workouts to and from S Health.
 *
 * Track the timestamps of the last synced workout to and from S Health in the sync manager, via
 * methods such as setLatestWorkoutSyncedFromTimestamp.
 */
@Singleton
public class SHealthExerciseSyncManager implements SyncHandler<Workout> {
    @Inject
    SHealthConnectManager sHealthConnectManager;

    @Inject
    SHealthExerciseModule sHealthExerciseModule;

    @Inject
    WorkoutManager workoutManager;

    @Inject
    UserManager userManager;

    @Inject
    SHealthSyncManager sHealthSyncManager;

    /**
     * The tag names this handler's SyncWorker.
     */
    private static final String TAG = "ExerciseSyncHandler";

    /**
     * One worker per instance, passed to HandlerScheduler.from as a Handler, so the pull chain,
     * the push chain and the single-item writes all post their work to it.
     */
    private SyncWorker syncWorker = new SyncWorker(TAG);

    @Inject
    public SHealthExerciseSyncManager() {}

    @Override
    public void startSync() {
        // Each call only builds a chain and schedules it on syncWorker, so startSync returns
        // before any reading or writing happens; the pull chain is subscribed first.
        UaLog.info("S Health: Exercise sync started");
        syncFromSHealth();
        syncToSHealth();
    }

    @Override
    public void syncItem(final Workout workout) {
        // Write a single workout to S Health
        if (sHealthConnectManager.isConnected()
                && sHealthExerciseModule.hasWritePermissions()) {
            // If S Health is not connected or write permission is missing, nothing is written and
            // nothing is logged.
            Observable.fromCallable(new WriteWorkoutCallable(sHealthExerciseModule, workout))
                    .subscribeOn(rx.android.schedulers.HandlerScheduler.from(syncWorker))
                    .subscribe(new Action1<Workout>() {
                        @Override
                        public void call(Workout workout) {
                            // Stores this workout's start time only when it is later than the
                            // stored one, as syncToSHealth does.
                            if (workout.getStartTime().getTime() >
                                    sHealthSyncManager.getLatestWorkoutSyncedToTimestamp()) {
                                sHealthSyncManager.setLatestWorkoutSyncedToTimestamp(
                                        workout.getStartTime().getTime());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            UaLog.error("Failed to sync workout to S Health", throwable);
                        }
                    });
        }
    }

    /**
     * Write the workouts started since the last sync to S Health.
     */
    @Override
    public void syncToSHealth() {
        // Pushing needs write permission; when it is missing, the method returns without logging.
        if (sHealthConnectManager.isConnected()
                && sHealthExerciseModule.hasWritePermissions()) {
            // The watermark is read once, when the chain is built, and not when it runs; for
            // example, with a stored value of 1000 it fetches the current user's workouts started
            // after new Date(1000).
            Observable.fromCallable(new FetchWorkoutsCallable(workoutManager,
                            sHealthSyncManager.getLatestWorkoutSyncedToTimestamp()))
                    .flatMap(new Func1<EntityList<Workout>, Observable<Workout>>() {
                        @Override
                        public Observable<Workout> call(EntityList<Workout> workouts) {
                            // An empty list completes the stream without any writes, so the
                            // watermark stays where it was.
                            return Observable.from(workouts.getAll());
                        }
                    })
                    .flatMap(new Func1<Workout, Observable<Workout>>() {
                        @Override
                        public Observable<Workout> call(Workout workout) {
                            // Each workout gets its own write Callable. If one save throws, the
                            // whole stream errors, so workouts after it are not written during
                            // this run.
                            return Observable.fromCallable(new WriteWorkoutCallable(
                                    sHealthExerciseModule, workout));
                        }
                    })

                    .subscribeOn(rx.android.schedulers.HandlerScheduler.from(syncWorker))
                    .subscribe(new Action1<Workout>() {
                        @Override
                        public void call(Workout workout) {
                            // Workouts may arrive in any start-time order, so the watermark only
                            // moves forward: with a stored value of 1000 and written workouts
                            // starting at 1500 and then 1200, it becomes 1500 and stays there.
                            if (workout != null && workout.getStartTime().getTime() >
                                    sHealthSyncManager.getLatestWorkoutSyncedToTimestamp()) {
                                sHealthSyncManager.setLatestWorkoutSyncedToTimestamp(
                                        workout.getStartTime().getTime());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Watermark updates already made for workouts that were written before
                            // the failure are kept.
                            UaLog.error("Failed to sync workout to S Health", throwable);
                        }
                    });
        }
    }

    /**
     * Synchronize the workouts value from S Health.
     */
    @Override
    public void syncFromSHealth() {
        UaLog.debug("S Health: Exercise sync from s health started");
        // Pulling checks read permission, whereas pushing checks write permission.
        if (sHealthConnectManager.isConnected() &&
                sHealthExerciseModule.hasReadPermissions()) {
            // readItemsSince returns workouts keyed by Long; only the map's values are used.
            Observable.fromCallable(new ReadWorkoutsCallable(sHealthExerciseModule,
                            sHealthSyncManager.getLatestWorkoutSyncedFromTimestamp()))
                    .flatMap(new Func1<Map<Long, Workout>, Observable<Workout>>() {
                        @Override
                        public Observable<Workout> call(Map<Long, Workout> workouts) {
                            return Observable.from(workouts.values());
                        }
                    })

                    .flatMap(new Func1<Workout, Observable<Workout>>() {
                        @Override
                        public Observable<Workout> call(Workout workout) {
                            // The workout passed on is the one returned by createWorkout, not the
                            // one read from S Health, so its created time comes from the workout
                            // service.
                            return Observable.fromCallable(new CreateWorkoutCallable(
                                    workoutManager, workout));
                        }
                    })

                    .subscribeOn(rx.android.schedulers.HandlerScheduler.from(syncWorker))
                    .subscribe(new Action1<Workout>() {
                        @Override
                        public void call(Workout workout) {
                            // When receiving data from S Health, we save the server
                            // created timestamp.
                            if (workout != null &&
                                    workout.getCreatedTime().getTime() > sHealthSyncManager
                                            .getLatestWorkoutSyncedFromTimestamp()) {
                                sHealthSyncManager.setLatestWorkoutSyncedFromTimestamp(
                                        workout.getCreatedTime().getTime());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            UaLog.error("Failed to sync workout from S Health", throwable);
                        }
                    });
        } else {
            // In this case the method only writes a debug log and schedules nothing.
            UaLog.debug("S Health: s health not connected or missing required permissions.");
        }
    }

    /**
     * Callable to fetch the current user's workouts started after the given time.
     */
    private class FetchWorkoutsCallable implements Callable<EntityList<Workout>> {

        private WorkoutManager workoutManager;
        private long startMillis;

        public FetchWorkoutsCallable(WorkoutManager workoutManager, long startMillis) {
            this.workoutManager = workoutManager;
            this.startMillis = startMillis;
        }

        /**
         * This class is not static because it reads the outer userManager while running on
         * syncWorker; it limits the list to the current user's workouts started after startMillis.
         */
        @Override
        public EntityList<Workout> call() throws Exception {
            return workoutManager.fetchWorkoutList(WorkoutListRef.getBuilder()
                    .setUser(userManager.getCurrentUserRef())
                    .setStartedAfter(new Date(startMillis))
                    .build());
        }
    }

    /**
     * Callable to read workouts from S Health.
     */
    private static class ReadWorkoutsCallable implements Callable<Map<Long, Workout>> {
        private SHealthExerciseModule sHealthExerciseModule;
        private long startMillis;

        public ReadWorkoutsCallable(SHealthExerciseModule sHealthModule, long startMillis) {
            this.sHealthExerciseModule = sHealthModule;
            this.startMillis = startMillis;
        }

        /**
         * startMillis was fixed when the Callable was built, so a watermark stored later does not
         * affect this read.
         */
        @Override
        public Map<Long, Workout> call() throws Exception {
            return sHealthExerciseModule.readItemsSince(startMillis);
        }
    }

    /**
     * Callable to write workouts to S Health from our storage.
     */
    private class WriteWorkoutCallable implements Callable<Workout> {

        private SHealthExerciseModule sHealthExerciseModule;
        private Workout workout;

        public WriteWorkoutCallable(SHealthExerciseModule sHealthModule,
                                    Workout workout) {
            this.sHealthExerciseModule = sHealthModule;
            this.workout = workout;
        }

        /**
         * saveItem is called, and then the same workout it was given is returned, so the
         * subscriber can read its start time; an exception from saveItem reaches the chain's error
         * action.
         */
        @Override
        public Workout call() throws Exception {
            sHealthExerciseModule.saveItem(workout);
            return workout;
        }
    }

    /**
     * Callable to create exercises from S Health to our servers
     */
    private static class CreateWorkoutCallable implements Callable<Workout> {

        private WorkoutManager workoutManager;
        private Workout workout;

        public CreateWorkoutCallable(WorkoutManager workoutManager, Workout workout) {
            this.workoutManager = workoutManager;
            this.workout = workout;
        }

        /**
         * The result of createWorkout is returned as is, and a null result is passed downstream
         * unchanged.
         */
        @Override
        public Workout call() throws Exception {
            return workoutManager.createWorkout(workout);
        }
    }
}
