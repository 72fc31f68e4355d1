/*
 * Background service that pulls activity, sleep, resting heart rate and workout data from a paired
 * band, caches it in PetraOfflineCache and uploads the cache to the server. Every start command is
 * queued to a HandlerThread looper, where ServiceHandler dispatches on the intent type. Data
 * intents cache and upload, a band status intent adjusts polling and the notification, and a poll
 * or unknown intent runs a full sync cycle. A Timer repeats the band requests, and each sync cycle
 * sets an RTC alarm that starts the service again an hour later. Band requests are posted to the
 * main looper.
 */
package com.ua.telrovik.petra.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.DrawableRes;

import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.service.CheckUserProfileService;
import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.BaseService;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.petra.cache.PetraOfflineCache;
import com.ua.telrovik.petra.events.PetraDataEvent;
import com.ua.telrovik.petra.model.RestingHeartRateData;
import com.ua.telrovik.petra.util.PetraClock;
import com.ua.telrovik.petra.util.PetraLogUtil;
import com.ua.telrovik.rx.observable.CreateSleepObservable;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.MultipleCreateCallback;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeries;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeriesBuilder;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.ua.zenvenix.healthbox.device.integration.PetraBandStatus;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.workout.Workout;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class PetraSyncService extends BaseService {

	private static final String EXTRA_INTENT_TYPE = "intentType";
	private static final String EXTRA_ACTIVITY_SERIES = "activitySeries";
	private static final String EXTRA_START_TIME = "startTime";
	private static final String EXTRA_SLEEP = "sleep";
	private static final String EXTRA_RESTING_HEART_RATE = "restingHeartRate";
	private static final String EXTRA_BAND_STATUS = "bandStatus";

	/**
	 * Intent type codes read by ServiceHandler. Any value without its own case, including a
	 * missing extra (which defaults to INTENT_TYPE_POLL), runs a sync cycle.
	 */
	private static final int INTENT_TYPE_POLL = 0;
	private static final int INTENT_TYPE_ACTIVITY_SERIES = 1;
	private static final int INTENT_TYPE_SLEEP = 3;
	private static final int INTENT_TYPE_RESTING_HEART_RATE = 4;
    private static final int INTENT_TYPE_BAND_STATUS = 5;
	private static final int INTENT_TYPE_SHUTDOWN = 6;

	/**
	 * Post and cancel share this one id, so at most one band notification is shown and a new one
	 * replaces the old.
	 */
	private static final int NOTIFICATION_ID = -10;

    /**
     * A fixed request code makes every alarm PendingIntent match the previous one. With
     * FLAG_UPDATE_CURRENT, setting the alarm again replaces the earlier alarm instead of adding a
     * second.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Repeat periods for the sync timer task. toMillis converts seconds to the milliseconds Timer
     * expects, e.g. BACKGROUND 3600 s becomes 3,600,000 ms and FIRMWARE_UPDATING 300 s becomes
     * 300,000 ms. The static delays stagger the first runs of the three timer tasks at 3, 10 and
     * 20 seconds.
     */
    private enum PollingInterval {

        BACKGROUND (60*60), // Every hour
        FIRMWARE_UPDATING (60*5); // Every five mins

        public static long initialDelayMillis() {
            return 3 * 1000; // 3 seconds
        }

        public static long retryDelayMillis() {
            return 10 * 1000; // 10 seconds
        }

        public static long syncDelayMillis() {
            return 20 * 1000; // 20 seconds
        }

        private long intervalSeconds;
        PollingInterval(long intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
        }

        public long toMillis() {
            return intervalSeconds * 1000;
        }
    }

    @Inject SharedPreferencesUtils sharedPreferencesUtils;
	@Inject Ua ua;
	@Inject Petra petra;
	@Inject EventBus eventBus;
	@Inject PetraOfflineCache cache;
    @Inject PetraManager petraManager;
    @Inject Provider<CreateSleepObservable> createSleepObservableProvider;
    @Inject NotificationManager notificationManager;

    /**
     * schedulePolling recreates this because a cancelled Timer cannot accept new tasks; it is null
     * after onDestroy.
     */
    private Timer pollTimer;

    /**
     * Runs band requests on the main thread's looper, whichever thread (timer or service handler)
     * asks for them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Together with polling, tells schedulePolling whether the timer must be rebuilt. polling is
     * false until the first schedule and again after stopPolling.
     */
    private PollingInterval pollingInterval = PollingInterval.BACKGROUND;
    private boolean polling;

	private Looper serviceLooper;
    private ServiceHandler handler;

    /**
     * Each factory builds an explicit intent to this service carrying the type code ServiceHandler
     * switches on, plus the payload extra for that type.
     */
    public static Intent createPollIntent(Context context) {
        Intent intent = new Intent(context, PetraSyncService.class);
        intent.putExtra(EXTRA_INTENT_TYPE, INTENT_TYPE_POLL);
        return intent;
    }

    public static Intent createActivitySeriesIntent(Context context, ActivityTimeSeries activityTimeSeries, long startTime) {
        Intent intent = new Intent(context, PetraSyncService.class);
        intent.putExtra(EXTRA_INTENT_TYPE, INTENT_TYPE_ACTIVITY_SERIES);
        intent.putExtra(EXTRA_ACTIVITY_SERIES, activityTimeSeries);
        intent.putExtra(EXTRA_START_TIME, startTime);
        return intent;
    }

    public static Intent createSleepIntent(Context context, Sleep sleep) {
        Intent intent = new Intent(context, PetraSyncService.class);
        intent.putExtra(EXTRA_INTENT_TYPE, INTENT_TYPE_SLEEP);
        intent.putExtra(EXTRA_SLEEP, sleep);
        return intent;
    }

    public static Intent createRestingHeartRateIntent(Context context, RestingHeartRateData restingHeartRateData) {
        Intent intent = new Intent(context, PetraSyncService.class);
        intent.putExtra(EXTRA_INTENT_TYPE, INTENT_TYPE_RESTING_HEART_RATE);
        intent.putExtra(EXTRA_RESTING_HEART_RATE, restingHeartRateData);
        return intent;
    }

    /**
     * Band status travels as a Serializable extra, so ServiceHandler reads it with
     * getSerializableExtra and casts it back.
     */
    public static Intent createBandStatusIntent(Context context, PetraBandStatus bandStatus) {
        Intent intent = new Intent(context, PetraSyncService.class);
        intent.putExtra(EXTRA_INTENT_TYPE, INTENT_TYPE_BAND_STATUS);
        intent.putExtra(EXTRA_BAND_STATUS, bandStatus);
        return intent;
    }

	@Override
	public void onCreate() {
        super.onCreate();

        // Only schedulePolling schedules tasks, and it replaces this Timer with a new one first.
        this.pollTimer = new Timer();
        // Background-priority thread whose looper handles all intents in arrival order, one
        // message at a time, off the main thread.
        HandlerThread handlerThread = new HandlerThread("PetraSyncService", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        this.serviceLooper = handlerThread.getLooper();
        this.handler = new ServiceHandler(serviceLooper);
	}

	@Override
	public void onDestroy() {
        // Cancelling drops pending timer tasks. Quitting the looper ends the handler thread and
        // discards messages not yet handled.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        this.pollTimer = null;
        this.serviceLooper.quit();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int startFlags, int startId) {
		// Queues the intent with its start id instead of handling it here, so onStartCommand
		// returns quickly. START_STICKY lets the system restart the service after it is killed,
		// possibly with a null intent, which handleMessage treats as a poll.
		Message msg = handler.obtainMessage();
		msg.arg1 = startId;
		msg.obj = intent;
		handler.sendMessage(msg);
		return START_STICKY;
	}

    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Intent intent = (Intent) msg.obj;

            if (intent != null) {

                // A missing type extra reads as INTENT_TYPE_POLL. The alarm intent carries no
                // extras, so it lands in the default branch and runs a sync cycle.
                int intentType = intent.getIntExtra(EXTRA_INTENT_TYPE, INTENT_TYPE_POLL);
                switch (intentType) {
                    case INTENT_TYPE_ACTIVITY_SERIES:
                        ActivityTimeSeries activityTimeSeries = intent.getParcelableExtra(EXTRA_ACTIVITY_SERIES);
                        long startTime = intent.getLongExtra(EXTRA_START_TIME, 0);
                        handleActivitySeries(activityTimeSeries, startTime);
                        break;
                    case INTENT_TYPE_SLEEP:
                        Sleep sleep = intent.getParcelableExtra(EXTRA_SLEEP);
                        saveSleep(sleep);
                        break;
                    case INTENT_TYPE_RESTING_HEART_RATE:
                        RestingHeartRateData data = intent.getParcelableExtra(EXTRA_RESTING_HEART_RATE);
                        saveRestingHeartRate(data);
                        break;
                    case INTENT_TYPE_BAND_STATUS:
                        PetraBandStatus bandStatus = (PetraBandStatus) intent.getSerializableExtra(EXTRA_BAND_STATUS);
                        handleBandStatus(bandStatus);
                        break;
                    case INTENT_TYPE_SHUTDOWN:
                        shutdown();
                        break;
                    default:
                        runSyncCycle();
                }

            } else {
                runSyncCycle();
            }
        }
    }

    /**
     * Repeating task that asks the band for data starting at the last received time.
     * requestPetraData only posts to the main looper, so this task just enqueues work.
     */
    private TimerTask newSyncTask() {
        return new TimerTask() {
            @Override
            public void run() {
                requestPetraData(cache.getLastDataReceivedTime());
            }
        };
    }

    private TimerTask newSleepAndHeartRateTask() {
        return new TimerTask() {
            @Override
            public void run() {

                // The timer is on a different thread which doesn't have a looper,
                // so hand off the the main looper to complete the request
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        petra.requestSleepWithResponse();
                        petra.requestRestHeartRate();
                    }
                });
            }
        };
    }

    /**
     * Unlike the sleep and heart rate task, this calls requestWorkoutData directly on the timer
     * thread without posting to the main looper.
     */
    private TimerTask newWorkoutRequestTask() {
        return new TimerTask() {
            @Override
            public void run() {
                UaLog.debug("Requesting workout data");
                petra.requestWorkoutData();
            }
        };
    }

    /**
     * One full pass, run for poll intents, null intents and alarms. With no paired band it shuts
     * down. If the cache lags behind the earliest sync time, it requests the initial range.
     * Otherwise it limits direct band requests to once per 60 seconds and uploads pending data
     * when the last successful upload is over 30 seconds old. The steps after the branch run on
     * every pass and end by rearming the alarm and the background polling.
     */
    private void runSyncCycle() {
        if (!petraManager.isBandPaired()) {
            shutdown();
        } else if (isSyncNeeded()) {
            requestInitialData();
        } else {
            // Request data from band if it's been a minute
            if (cache.getLast247RequestTime() + 60 < PetraClock.currentTimeSeconds()) {
                cache.setLast247RequestTime(PetraClock.currentTimeSeconds());

                // Make requests from band
                newSyncTask().run();
                // run() is called directly, so these tasks execute now on the service thread
                // instead of waiting for the timer.
                newSleepAndHeartRateTask().run();
                if (petra != null) {
                    petra.requestWorkoutData();
                }
            }

            // Uploads only when no send has succeeded in the last 30 seconds; each successful send
            // advances the last sync time.
            if (cache.getLastSyncTime() + (30) < PetraClock.currentTimeSeconds()) {
                sendAllPending();
            }
        }

        // Until the band is marked as saved, each cycle starts CheckUserProfileService, provided
        // the current user has a birthdate.
        if (!sharedPreferencesUtils.isUABandSuccessfullySaved()) {
            User currentUser = ua.getUserManager().getCurrentUser();
            if (currentUser != null && currentUser.getBirthdate() != null) {
                startService(CheckUserProfileService.getIntent(this));
            }
        }

        cache.purgeStaleToday();
        eventBus.post(new PetraDataEvent());
        // Reuses the status handler, so the current band state adjusts polling and the
        // notification; a NonePaired status here triggers shutdown.
        handleBandStatus(petra.getConnectedBandStatus());
        // The RTC alarm starts the service again an hour later. schedulePolling leaves the timer
        // alone if hourly polling is already running.
        scheduleAlarm();
        schedulePolling(PollingInterval.BACKGROUND);
    }

    /**
     * Tries to upload everything pending before clearing the cache, then cancels the timer and
     * stops the service. Clearing first would discard data that had not been sent.
     */
    private void shutdown() {
        sendAllPending();
        cache.clearAll();
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        stopSelf();
        UaLog.debug("Shut down complete");
    }

    /**
     * True when the last received data time, in epoch seconds, is before the earliest time the
     * sync should cover, meaning the cache has not caught up to that point.
     */
    private boolean isSyncNeeded() {
        long missingTime = PetraClock.getEarliestSyncTime();
        return cache.getLastDataReceivedTime() < missingTime;
    }

    /**
     * Stale once more than 900 s (15 minutes) have passed since the last successful upload, e.g. a
     * last sync at 10,000 is stale once the clock passes 10,900.
     */
    private boolean isSyncStale() {
        long expiredTime = 15 * 60; // Fifteen minutes
        return cache.getLastSyncTime() + expiredTime < PetraClock.currentTimeSeconds();
    }

    private void schedulePolling(PollingInterval pollingInterval) {
        UaLog.debug("Schedule polling " + pollingInterval);
        // Rebuilds only when the interval changes or polling is off. Repeated calls with the
        // running interval keep the current schedule instead of restarting the first-run delays.
        if (pollingInterval != this.pollingInterval || !polling) {
            this.pollingInterval = pollingInterval;
            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }

            // A fresh Timer is needed because a cancelled one rejects new tasks.
            pollTimer = new Timer();
            // The sync task repeats at the chosen interval, every 5 minutes while firmware
            // downloads. The sleep, heart rate and workout tasks stay hourly.
            pollTimer.schedule(newSyncTask(), PollingInterval.initialDelayMillis(), pollingInterval.toMillis());

            // Only run these once an hour no matter what
            pollTimer.schedule(newSleepAndHeartRateTask(), PollingInterval.retryDelayMillis(), PollingInterval.BACKGROUND.toMillis());
            pollTimer.schedule(newWorkoutRequestTask(), PollingInterval.syncDelayMillis(), PollingInterval.BACKGROUND.toMillis());
            polling = true;
        }
    }

    /**
     * Cancels the timer but leaves the reference in place. Clearing polling makes the next
     * schedulePolling call rebuild the timer.
     */
    private void stopPolling() {
        UaLog.debug("Stopping polling");
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        polling = false;
    }

    /**
     * An intent with no extras, which handleMessage treats as a poll. The fixed request code and
     * FLAG_UPDATE_CURRENT give the same PendingIntent each time.
     */
    private PendingIntent createAlarmIntent() {
        Intent alarmIntent = new Intent();
        alarmIntent.setClass(this, PetraSyncService.class);
        return PendingIntent.getService(this, REQUEST_CODE, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void scheduleAlarm() {
        // PetraClock returns seconds, so multiplying by 1000 gives the milliseconds AlarmManager
        // uses. An RTC alarm does not wake the device to fire.
        long now = PetraClock.currentTimeSeconds() * 1000;
        long t = now + PollingInterval.BACKGROUND.toMillis();
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, t, createAlarmIntent());
    }

    /**
     * Issues two band requests, one from the earliest sync time and one from the last received
     * time; requestPetraData shifts each back 15 minutes.
     */
    private void requestInitialData() {
        requestPetraData(PetraClock.getEarliestSyncTime());
        requestPetraData(cache.getLastDataReceivedTime());
    }

    private void requestPetraData(long sinceTime) {
        // Asks for data from 900 s (15 minutes) before sinceTime, clamped at 0; e.g. sinceTime
        // 1000 sends 100, and sinceTime 600 sends 0.
        long secondsPerSplit = TimeUnit.MINUTES.toSeconds(15);
        final long sent = sinceTime - secondsPerSplit;

        UaLog.debug("requesting - given: " + sinceTime + " sent: " + sent);
        // Posting runs the band call on the main thread whichever thread called this; sent is
        // final so the Runnable can capture it.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PetraUtil.getPetra().requestPetra247Data(sent > 0 ? sent : 0);
            }
        });
    }

    /**
     * Caches first, so a failed upload leaves the reading cached for a later retry. It then tries
     * to send every cached reading, not just this one.
     */
    private void saveRestingHeartRate(RestingHeartRateData restingHeartRate) {
        cache.addRestingHeartRate(restingHeartRate);
        sendRestingHeartRateData();
    }

    /**
     * Adjusts polling by status. NonePaired shuts down, disconnected states stop the timer, a
     * firmware download switches the sync task to 5 minutes, and connected-like states return to
     * or start hourly polling. Syncing and unlisted statuses leave polling unchanged. The
     * notification is updated afterwards for every status.
     */
    private void handleBandStatus(PetraBandStatus status) {
        UaLog.debug("Handle band status: " + status);
        switch (status) {
            case NonePaired:
                UaLog.debug("Shutting down from handleBandStatus");
                shutdown();
                break;
            case Disconnected:
            case LostConnection:
                UaLog.debug("Stop polling from handleBandStatus");
                stopPolling();
                break;
            case Syncing:
                UaLog.debug("Syncing band data");
                break;
            case FirmwareDownloadingToBand:
                // Poll faster
                UaLog.debug("Decrease polling - firmware update downloading");
                schedulePolling(PollingInterval.FIRMWARE_UPDATING);
                break;
            case Connected:
            case LowBattery:
            case FirmwareUpdateAvailable:
                // Both conditions lead to the same hourly reschedule; if hourly polling is already
                // running, nothing changes.
                if (pollingInterval == PollingInterval.FIRMWARE_UPDATING) {
                    schedulePolling(PollingInterval.BACKGROUND);
                } else if (!polling) {
                    schedulePolling(PollingInterval.BACKGROUND);
                }
                break;
        }

        updateBandNotification(status);
    }

    /**
     * Caches, then uploads all cached sleeps; SleepObserver removes a sleep only when the upload
     * returns one.
     */
    private void saveSleep(Sleep sleep) {
        cache.addSleep(sleep);
        sendSleepData();
    }

    // ------------------------------------------------------------------------------
    // Sending cached data
    // ------------------------------------------------------------------------------

    private void sendAllPending() {
        // Uploads activity series, sleeps, resting heart rates and unsynced workouts, in that
        // order.
        sendCachedActivitySeries();
        sendSleepData();
        sendRestingHeartRateData();
        syncWorkouts();
    }

    /**
     * The callback only logs the outcome; workouts do not pass through the offline cache here.
     */
    private void syncWorkouts() {
        UnsyncedWorkoutsCallback syncCallback = new UnsyncedWorkoutsCallback();
        ua.getWorkoutManager().syncAllUnsyncedWorkouts(syncCallback);
    }

    /**
     * Emits each cached sleep through a newly obtained CreateSleepObservable tagged as band data.
     * SleepObserver removes each sleep that comes back.
     */
    private void sendSleepData() {
        Observable.from(cache.getSleeps())
                .flatMap(createSleepObservableProvider.get()
                    .setDataSourceType(CreateSleepObservable.DataSourceType.UA_BAND))
                .subscribe(new SleepObserver());
    }

    private void sendRestingHeartRateData() {
        // Each reading is sent and removed from the cache on success. A UaException is logged, and
        // that reading stays cached for the next attempt while the loop continues.
        for (RestingHeartRateData data : cache.getRestingHeartRates()) {
            try {
                ua.getDataSeriesManager().createDataSeries(data.toDataSeries());
                UaLog.info("Sent resting heart rate data");
                cache.removeRestingHeartRate(data);
                cache.setLastSyncTime(PetraClock.currentTimeSeconds());
            } catch (UaException e) {
                UaLog.error("Error sending resting heart rate data", e);
            }
        }
    }

    private void sendCachedActivitySeries() {
        // sendTimeSeries does nothing when the cache returns null.
        sendTimeSeries(cache.getUnsentSeries());
    }

    @NonNull
    private List<ActivityTimeSeries> splitIntoWeeklyChunks(ActivityTimeSeries timeSeries) {

        List<ActivityTimeSeries> weeklySeries = new ArrayList<>();
        if (timeSeries.getStepsSize() > 0) {

            // Seeding the minimum with the current time means step epochs later than now never
            // become the minimum.
            long lowestEpoch = PetraClock.currentTimeSeconds();
            long highestEpoch = 0;

            for (int x = 0; x < timeSeries.getStepsSize(); x++) {
                long stepEpoch = timeSeries.getStepEpoch(x);
                lowestEpoch = stepEpoch < lowestEpoch ? stepEpoch : lowestEpoch;
                highestEpoch = stepEpoch > highestEpoch ? stepEpoch : highestEpoch;
            }

            long secondsInAWeek = 60 * 60 * 24 * 7;
            long totalSecondsSpanned = highestEpoch - lowestEpoch;
            if (totalSecondsSpanned > secondsInAWeek) {

                // TreeMap to hold builders together while parsing
                TreeMap<Long, ActivityTimeSeriesBuilder> seriesMap = new TreeMap<>();
                // One bucket per started week, each with its own builder carrying the recorder
                // identifier and type key. A span of exactly two weeks gives 3 buckets, and the
                // last one holds only the final epoch.
                for (int x = 0; x < (totalSecondsSpanned / secondsInAWeek) + 1; x++) {
                    long key = (secondsInAWeek * x) + lowestEpoch;
                    ActivityTimeSeriesBuilder newBuilder = ua.getActivityTimeSeriesManager().getActivityTimeSeriesBuilder();
                    newBuilder.setRecorderIdentifier(timeSeries.getRecorderIdentifier());
                    newBuilder.setRecorderTypeKey(timeSeries.getRecorderTypeKey());
                    seriesMap.put(key, newBuilder);
                }

                // Enter data
                NavigableSet<Long> bucketsSet = seriesMap.navigableKeySet();
                for (int x = 0; x < timeSeries.getStepsSize(); x++) {
                    long epochTime = timeSeries.getStepEpoch(x);

                    // floor picks the bucket starting at or before the step. The first key equals
                    // the smallest epoch and no step is below it, so a key is always found here.
                    Long key = bucketsSet.floor(epochTime);
                    if (key == null) { key = bucketsSet.last(); } // shouldn't happen
                    ActivityTimeSeriesBuilder builder = seriesMap.get(key);

                    // The steps, calories and distance of one sample go to the same bucket and
                    // keep their original epoch.
                    builder.addSteps(epochTime, timeSeries.getStepValue(x));
                    builder.addCalories(epochTime, timeSeries.getCalorieValue(x));
                    builder.addDistance(epochTime, timeSeries.getDistanceValue(x));
                }

                // Build one series per week
                NavigableSet<Long> timeSeriesBuckets = seriesMap.navigableKeySet();
                // TreeMap iterates keys in ascending order, so the weekly series are listed oldest
                // first.
                for (Long bucketKey : timeSeriesBuckets) {
                    weeklySeries.add(seriesMap.get(bucketKey).build());
                }

            } else {
                weeklySeries.add(timeSeries);
            }
        } else {
            weeklySeries.add(timeSeries);
        }

        return weeklySeries;
    }

    private void sendTimeSeries(ActivityTimeSeries series) {
        if (series != null) {
            UaLog.debug("Sending timeseries");
            PetraLogUtil.logTimeSeries(series);
            final List<ActivityTimeSeries> timeSeriesList = splitIntoWeeklyChunks(series);
            if (timeSeriesList.size() > 1) {
                UaLog.debug("timeseries data too large, paging to send " + timeSeriesList.size() + " calls");
            }
            // TimeSeriesCreator uploads each chunk. A failed chunk becomes a null item rather than
            // an error, so later chunks still go out, and TimeSeriesObserver removes each
            // successful chunk from the cache.
            Observable.from(timeSeriesList)
                    .flatMap(new TimeSeriesCreator())
                    .subscribe(new TimeSeriesObserver());
        }
    }

    /**
     * Handles one batch from the band and ignores null or empty batches. The last step's epoch is
     * treated as the batch end and stored as the last received time unless it lies in a future
     * time segment; the batch is then cached. If that end is before the current time segment, the
     * band is asked for the next range; otherwise hourly polling starts if it is off. The cache is
     * uploaded when the last sync is over 15 minutes old.
     */
    private void handleActivitySeries(ActivityTimeSeries activityTimeSeries, long startTime) {

        if (activityTimeSeries != null && activityTimeSeries.getStepsSize() > 0) {

            UaLog.debug("Received timeseries data @ startTime " + startTime);
            PetraLogUtil.logTimeSeries(activityTimeSeries);

            // Treats the final step as the latest time in the batch.
            long maxTime = activityTimeSeries.getStepEpoch(activityTimeSeries.getStepsSize() - 1);
            if (PetraClock.isInFutureTimeSegment(maxTime)) {
                UaLog.info("isInFutureTimeSegment: " + maxTime + " current time: " + PetraClock.currentTimeSeconds());
            } else {
                cache.setLastDataReceivedTime(maxTime);
                UaLog.debug("Last received time set: " + maxTime);
            }

            eventBus.post(new PetraDataEvent());

            cache.cacheSeries(activityTimeSeries, startTime);

            // If no data left to sync, start polling
            if (!PetraClock.isInCurrentTimeSegment(maxTime)) {
                // Continues paging from maxTime; requestPetraData starts 15 minutes earlier, so
                // consecutive pages overlap.
                requestPetraData(maxTime);
            } else if (!polling) {
                schedulePolling(PollingInterval.BACKGROUND);
            }

            if (isSyncStale()) {
                sendCachedActivitySeries();
            }

        }
    }

    /**
     * Static, so it keeps no reference to the service. It only logs: the error on failure, or the
     * workout count on success.
     */
    private static class UnsyncedWorkoutsCallback implements MultipleCreateCallback<Workout> {

        @Override
        public void onSynced(List<Workout> workouts, UaException exception) {
            if (exception != null) {
                UaLog.error("Failed to send unsynced workouts", exception);
            } else {
                UaLog.debug("Sent " + workouts.size() + " unsynced workouts");
            }
        }
    }

    // ------------------------------------------------------------------------------
    // Notifications
    // ------------------------------------------------------------------------------

    private void updateBandNotification(PetraBandStatus bandStatus) {
        // Only FirmwareUpdateAvailable posts a notification, whose tap opens the band details
        // screen. LowBattery leaves whatever is shown, and any other status or null clears it.
        if (bandStatus != null) {

            switch (bandStatus) {
                case FirmwareUpdateAvailable:
                    Notification.Builder bandNoti = buildNotification(PendingIntent.getActivity(this, 0,
                                    new Intent(this, ManageAppsDevicesActivity.class)
                                            .setAction("OPEN_UA_BAND_DETAILS"),
                                    PendingIntent.FLAG_UPDATE_CURRENT),
                            R.drawable.ic_petra_notification_update,
                            R.string.petra_state_firmware_available);

                    postNotification(bandNoti);

                    break;
                case LowBattery:
                    break;
                default:
                    cancelNotification();
                    break;
            }
        } else {
            cancelNotification();
        }
    }

    /**
     * Auto-cancel removes the notification when tapped. The title is fixed; only the icon, text
     * and tap target vary.
     */
    private Notification.Builder buildNotification(@NonNull PendingIntent pendingIntent, @DrawableRes int icon, @StringRes int text) {
        Notification.Builder notiBuilder = new Notification.Builder(this);

        notiBuilder.setContentIntent(pendingIntent);
        notiBuilder.setContentTitle(getString(R.string.sensor_ua_band));
        notiBuilder.setAutoCancel(true);
        notiBuilder.setSmallIcon(icon);
        notiBuilder.setContentText(BaseApplication.getStringResource(text));

        return notiBuilder;
    }

    private void postNotification(@NonNull Notification.Builder builder) {
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    private void cancelNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

    // ------------------------------------------------------------------------------
    // Rx objects
    // ------------------------------------------------------------------------------

    private class SleepObserver implements Observer<Sleep> {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // An error ends the stream, so the remaining sleeps are not sent this pass and stay
            // cached.
            UaLog.error("There was an error sending the cached sleep entities to the server");
        }

        @Override
        public void onNext(Sleep sleep) {
            handleSleep(sleep);
        }

        /**
         * A null result means the upload failed and the sleep stays cached. A non-null result is
         * removed from the cache and advances the last sync time.
         */
        public void handleSleep(Sleep sleep) {
            if (sleep != null) {
                UaLog.debug("Sent sleep data");
                cache.removeSleep(sleep);
                cache.setLastSyncTime(PetraClock.currentTimeSeconds());
            } else {
                UaLog.error("Error sending sleep");
            }
        }
    }

    private class TimeSeriesCreator implements Func1<ActivityTimeSeries, Observable<ActivityTimeSeries>> {

        @Override
        public Observable<ActivityTimeSeries> call(ActivityTimeSeries activityTimeSeries) {
            return createTimeSeries2(activityTimeSeries);
        }

        /**
         * Uploads synchronously and wraps the result. On UaException it logs and emits null
         * instead of an error, so flatMap carries on with the other chunks.
         */
        public Observable<ActivityTimeSeries> createTimeSeries2(ActivityTimeSeries timeSeries) {
            ActivityTimeSeries series = null;
            Observable<ActivityTimeSeries> observable;
            try {
                series = ua.getActivityTimeSeriesManager().createTimeSeries(timeSeries);
                observable = Observable.just(series);
            } catch (UaException e) {
                UaLog.error("Error in sending timeseries page: ", e);
                PetraLogUtil.logTimeSeries(timeSeries);
                observable = Observable.just((ActivityTimeSeries) null);
            }
            return observable;
        }
    }

    private class TimeSeriesObserver implements Observer<ActivityTimeSeries> {

        /**
         * Counts only successful uploads, for the completion log.
         */
        int sentCount = 0;

        @Override
        public void onCompleted() {
            UaLog.debug("Sent " + sentCount + " timeseries objects");
        }

        @Override
        public void onError(Throwable e) {
            UaLog.error("Error in sending timeseries page: ", e);
        }

        @Override
        public void onNext(ActivityTimeSeries timeSeries) {
            handleSentSeries(timeSeries);
        }

        /**
         * Null marks a failed chunk, which stays cached. Otherwise the returned series is removed
         * from the cache and the last sync time is advanced.
         */
        public void handleSentSeries(ActivityTimeSeries sentTimeSeries) {
            if (sentTimeSeries == null) {
                UaLog.error("Error sending timeseries");
                return;
            }
            cache.removeSent(sentTimeSeries);
            cache.setLastSyncTime(PetraClock.currentTimeSeconds());
            sentCount++;
            UaLog.debug("Sent timeseries and got back: ");
            PetraLogUtil.logTimeSeries(sentTimeSeries);
        }
    }
}
