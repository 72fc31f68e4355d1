/*
 * Saves each workout the Petra band reports as completed, then tells the user. onWorkoutCompleted
 * posts the raw workout on the event bus and starts an Rx chain. The chain creates the workout on
 * an IO thread, announces it once with WorkoutEvent, and looks up the workout's activity story.
 * RetryOnError re-runs the chain after failures, and state held in the chain's own objects
 * prevents duplicate creation and duplicate events. StorySubscriber remembers the saved workout
 * and, on completion or final error, shows a notification summarising time, distance and energy.
 */
package com.ua.telrovik.petra.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.dashboard.activities.events.WorkoutEvent;
import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.telrovik.notification.NotificationContext;
import com.ua.telrovik.notification.NotificationController;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.events.PetraDataEvent;
import com.ua.telrovik.util.ConversionUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitystory.ActivityStory;
import com.ua.zenvenix.activitystory.ActivityStoryListRef;
import com.ua.zenvenix.activitystory.ActivityStoryManager;
import com.ua.zenvenix.activitystory.ActivityStoryType;
import com.ua.zenvenix.healthbox.device.integration.PetraActivityType;
import com.ua.zenvenix.healthbox.device.integration.PetraWorkoutListener;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutManager;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * This class listens for workout updates from Petra, and saves them to the UA SDK.
 */
public class UAPetraWorkoutListener implements PetraWorkoutListener {

    /**
     * This counts errors, not retries. With 6, the first five errors wait and retry, and the sixth
     * ends the sync with onError.
     */
    private static final int MAX_RETRIES = 6;

    /**
     * 5 * 1000 = 5000 ms, passed to Observable.timer for each retried error.
     */
    private static final int RETRY_DELAY_MS = 5 * 1000;

    @Inject
    ActivityStoryManager activityStoryManager;

    @Inject @ForApplication
    Context context;

    @Inject
    EventBus eventBus;

    @Inject
    NotificationController notificationController;

    @Inject
    SharedPreferencesUtils sharedPreferencesUtils;

    @Inject
    WorkoutManager workoutManager;

    /**
     * Injection happens here, so the fields are set before any band callback can reach this
     * instance.
     */
    public UAPetraWorkoutListener() {
        BaseApplication.inject(this);
    }

    @Override
    public void onWorkoutCompleted(Workout workout, PetraActivityType activityType, String info) {
        // Each sync tracks its own workout, so a second completion that arrives before the first
        // sync ends creates its own workout and does not affect the first sync.
        eventBus.post(new PetraDataEvent(workout));
        // The event is posted before saving, so subscribers see the workout even if creation
        // fails.
        syncWorkout(workout);
    }

    private void syncWorkout(Workout workout) {
        // Created per sync. It is passed to doOnNext as an Action1 that records the workout, and
        // to subscribe, where the cast selects the Subscriber overload.
        final StorySubscriber subscriber = new StorySubscriber();
        // The order of steps matters. subscribeOn puts creation and story lookup on an IO thread.
        // observeOn sits before retryWhen, so results and the final error are delivered on the
        // main thread. retryWhen resubscribes from fromCallable, re-running every step above it.
        Observable.fromCallable((Callable)fetchOrCreateWorkout(workout))
                  .subscribeOn(Schedulers.io())
                  .doOnNext(saveWorkoutAction())
                  .doOnNext(subscriber)
                  .map(fetchActivityStory())
                  .observeOn(AndroidSchedulers.mainThread())
                  .retryWhen(new RetryOnError(MAX_RETRIES, RETRY_DELAY_MS))
                  .subscribe((Subscriber<ActivityStory>) subscriber);
    }

    /**
     * Returns a stateful callable that is reused across retries of one sync. On UaException it
     * returns null. That null passes both doOnNext hooks untouched and makes the map step fail on
     * workout.getRef(), which counts as an error and triggers the next retry, so creation is
     * attempted again after the delay.
     */
    private Func0<Workout> fetchOrCreateWorkout(final Workout workout) {
        return new Func0() {
            private Workout createdWorkout;

            @Override
            public Workout call() {
                Workout savedWorkout = null;
                try {
                    // When createdWorkout is set, it is reused. A repeated call on retry of this
                    // sync therefore does not create the workout a second time.
                    savedWorkout =
                            this.createdWorkout == null ?
                            UAPetraWorkoutListener.this.workoutManager.createWorkout(workout) :
                            this.createdWorkout;
                    this.createdWorkout = savedWorkout;
                } catch (UaException e) {
                    //workout will be synced later
                    UaLog.info("Error sending workout, will be sent later", e);
                }

                return savedWorkout;
            }
        };
    }

    /**
     * A new action is made per sync, so the posted flag only suppresses repeats caused by retries,
     * not events for later workouts.
     */
    private Action1<Workout> saveWorkoutAction() {
        return new Action1<Workout>() {
            private boolean posted;

            @Override
            public void call(Workout workout) {
                // Only the first non-null workout is announced, so WorkoutEvent is
                // posted at most once per sync.
                if (workout != null && !this.posted) {
                    this.posted = true;
                    // Notify anyone listening
                    eventBus.post(new WorkoutEvent(workout, null));
                }
            }
        };
    }

    /**
     * Looks up the story by the workout's own id with type WORKOUT and uses only the first entry.
     * A null or empty list throws, so the retry logic polls again after the delay. A UaException
     * is rethrown unchecked through Exceptions.propagate, because Func1.call cannot throw checked
     * exceptions.
     */
    private Func1<Workout, ActivityStory> fetchActivityStory() {
        return new Func1<Workout, ActivityStory>() {
            @Override
            public ActivityStory call(Workout workout) {
                try {
                    final ActivityStoryListRef listRef = ActivityStoryListRef.getBuilder()
                                                                             .setId(workout.getRef().getId())
                                                                             .setActivityStoryType(ActivityStoryType.WORKOUT)
                                                                             .build();

                    final EntityList<ActivityStory> stories =
                            UAPetraWorkoutListener.this.activityStoryManager.fetchActivityStoryList(listRef);

                    if (stories != null && !stories.isEmpty()) {
                        return stories.get(0);
                    } else {
                        throw new RuntimeException("activity story not found/created");
                    }
                } catch (UaException e) {
                    throw Exceptions.propagate(e);
                }
            }
        };
    }

    /**
     * Decides per error whether to resubscribe: a timer item triggers a retry after retryDelayMs,
     * while an error item ends the stream. attemptCount is never reset, so one instance counts
     * errors across the whole sync.
     */
    private class RetryOnError implements Func1<Observable<? extends Throwable>, Observable<?>> {

        private int attemptCount = 0;

        private final int maxAttempts;

        private final int retryDelayMs;

        public RetryOnError(int maxAttempts, int retryDelayMs) {
            this.maxAttempts = maxAttempts;
            this.retryDelayMs = retryDelayMs;
        }

        @Override
        public Observable<?> call(Observable<? extends Throwable> throwableObservable) {
            return throwableObservable
                    .flatMap(new Func1<Throwable, Observable<?>>() {
                        @Override
                        public Observable<?> call(Throwable throwable) {
                            // Example with maxAttempts 6: errors 1 to 5 give counts 1 to 5, each
                            // below 6, so each waits 5000 ms. Error 6 gives count 6 and is passed
                            // on, after at least 25 seconds of waiting in total.
                            ++RetryOnError.this.attemptCount;
                            if (RetryOnError.this.attemptCount < RetryOnError.this.maxAttempts) {
                                // Failure case so retry
                                UaLog.info("Error in fetching activity story, retrying", throwable);
                                return Observable.timer(RetryOnError.this.retryDelayMs, TimeUnit.MILLISECONDS);
                            } else {
                                // Failed after all tries, call onError in main subscriber
                                return Observable.error(throwable);
                            }
                        }
                    });
        }
    }

    /**
     * Captures the first non-null workout from doOnNext and keeps it across retries, so the
     * notification can still be shown when the story lookup never succeeds.
     */
    private class StorySubscriber extends Subscriber<ActivityStory> implements Action1<Workout> {
        private Workout savedWorkout;

        @Override
        public void call(Workout workout) {
            if (workout != null && this.savedWorkout == null) {
                this.savedWorkout = workout;
            }
        }

        @Override
        public void onNext(ActivityStory activityStory) {
            onStoryFetched(activityStory);
        }

        @Override
        public void onCompleted() {
            // fromCallable emits one value, so completion follows a successful story lookup. That
            // lookup needed a non-null workout, which call() has already stored by then.
            if (this.savedWorkout != null) {
                showSyncNotification(this.savedWorkout);
            }
        }

        @Override
        public void onError(Throwable e) {
            UaLog.error("Error in fetching activity story, went beyond timeout and retries.", e);
            // If no workout was ever created, every attempt failed and no notification is shown.
            if (this.savedWorkout != null) {
                UaLog.info("showing notification anyway");
                showSyncNotification(this.savedWorkout);
            }
        }

        public void onStoryFetched(ActivityStory story) {
        }
    }

    /**
     * When describeWorkout returns text, the message template is filled with it; an empty
     * description falls back to the no-stats message. The deep link is the app's scheme prefix
     * followed by ://fitness_details.
     */
    private void showSyncNotification(Workout workout) {
        final NotificationContext context = new NotificationContext();

        context.setTag("workout_saved");
        context.setTitle(this.context.getString(R.string.workout_synced_notification_title));
        context.setDeepLink(this.context.getString(R.string.record_url_scheme_prefix) + "://fitness_details");

        final String how = describeWorkout(this.context, sharedPreferencesUtils, workout);

        if (!TextUtils.isEmpty(how)) {
            context.setMessage(this.context.getString(R.string.workout_synced_notification_message, how));
        } else {
            context.setMessage(this.context.getString(R.string.workout_synced_notification_message_no_stats));
        }

        notificationController.show(context);
    }

    private String describeWorkout(Context context, SharedPreferencesUtils sharedPreferencesUtils, Workout workout) {
        final StringBuilder sb = new StringBuilder();
        // The activity type reference id must be a decimal integer, otherwise Integer.parseInt
        // throws NumberFormatException.
        final int activityType = Integer.parseInt(workout.getActivityTypeRef().getId());
        final MeasurementSystem measurementSystem = sharedPreferencesUtils.getUserPreferredMeasurementSystem();

        // Active time is shown whenever present, even when zero, while distance and energy below
        // need a positive value.
        if (workout.getAggregates().getActiveTimeTotal() != null) {
            sb.append(ConversionUtils.secToHrsMin(workout.getAggregates().getActiveTimeTotal().doubleValue()))
              .append(" ")
              .append(context.getString(R.string.actigraphy_hrs));
        }

        if (workout.getAggregates().getDistanceTotal() != null &&
            workout.getAggregates().getDistanceTotal() > 0) {
            // A separator is added only when text precedes it. For example, with no time and no
            // distance, energy alone gives just the energy part with no leading comma.
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(HeartRateZoneUtils.formatStat(activityType, measurementSystem, "distance", workout.getAggregates().getDistanceTotal()))
              .append(" ")
              .append(context.getString(HeartRateZoneUtils.getStatUnitResId(activityType, measurementSystem, "distance")));
        }

        if (workout.getAggregates().getMetabolicEnergyTotal() != null &&
            workout.getAggregates().getMetabolicEnergyTotal() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(HeartRateZoneUtils.formatStat(activityType, measurementSystem, "energy_burned", workout.getAggregates().getMetabolicEnergyTotal()))
              .append(" ")
              .append(context.getString(HeartRateZoneUtils.getStatUnitResId(activityType, measurementSystem, "energy_burned")));
        }

        // The result is empty when no statistic qualifies, which makes showSyncNotification use
        // the no-stats message.
        return sb.toString();
    }
}
