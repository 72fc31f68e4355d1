/*
 * Imports step data from S Health and records it through BaseSensorManager. startSensor registers
 * an observer for S Health's daily step trend, and each change it reports runs startSync;
 * stopSensor removes the observer. syncFromSHealth reads the step entries newer than the "steps
 * synced from" watermark in SHealthSyncManager. A single Callable on syncWorker then records each
 * entry with positive steps, adds up the totals and moves the watermark to the latest entry key.
 * The direction toward S Health and syncItem have empty bodies, and the summed StepData emitted by
 * the chain is ignored. onStepsCounted posts the step count as a StepChangedEvent on the event
 * bus.
 */
package com.ua.telrovik.sensor.managers;

import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.healthdata.HealthDataObserver;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.events.StepChangedEvent;
import com.ua.telrovik.sensor.model.StepData;
import com.ua.telrovik.sensor.modules.SHealthStepModule;
import com.ua.telrovik.util.DataSourceUtil;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriority;

import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Responsible for syncing steps from S Health.
 * <p/>
 * Track the timestamp of the latest step data read from S Health in the sync manager, via
 * methods such as setLatestStepsSyncedFromTimestamp.
 */
@Singleton
public class SHealthStepSyncManager extends BaseSensorManager implements SyncHandler<Integer> {

    /**
     * The tag names this handler's SyncWorker.
     */
    private static final String TAG = "StepsSyncHandler";

    @Inject
    SHealthStepModule stepModule;

    @Inject
    SHealthSyncManager sHealthSyncManager;

    @Inject
    SHealthConnectManager sHealthConnectManager;

    @Inject
    EventBus eventBus;

    /**
     * The read and aggregation for a step sync both run on this worker.
     */
    private SyncWorker syncWorker = new SyncWorker(TAG);

    /**
     * Because this handler uses the main looper, observer callbacks arrive on the main thread;
     * startSync only schedules the work there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every change notification, for any data type passed in, starts a full sync from the current
     * watermark.
     */
    private final HealthDataObserver stepObserver = new HealthDataObserver(handler) {
        @Override
        public void onChange(String dataType) {
            UaLog.debug("SHealthStepSyncManager: Observer receives a step data changed event");
            startSync();
        }
    };

    @Inject
    public SHealthStepSyncManager() {}

    @Override
    public synchronized void startSync() {
        UaLog.info("S Health: Step sync started");
        syncToSHealth();
        syncFromSHealth();
    }

    @Override
    public void syncItem(Integer stepCount) {}

    @Override
    public void syncToSHealth() {}

    /**
     * Read the steps from S Health and record them.
     */
    @Override
    public void syncFromSHealth() {
        // The branches are checked in order. If read permission is missing, the permission warning
        // is logged whether or not S Health is connected; the warning about not being connected is
        // logged only when permission is present.
        if (sHealthConnectManager.isConnected() && stepModule.hasReadPermissions()) {
            UaLog.info("Schedule fetch steps from S Health");
            // The watermark passed here is compared again, inside ReadStepsCallable, with the
            // value stored when the read actually runs.
            Observable.fromCallable(new ReadStepsCallable(stepModule,
                            sHealthSyncManager.getLatestStepsSyncedFromTimestamp()))
                    .flatMap(new Func1<Map<Long, StepData>, Observable<StepData>>() {
                        @Override
                        public Observable<StepData> call(Map<Long, StepData> stepDataMap) {
                            // The whole map is handled in one Callable, so the stream emits
                            // exactly one StepData or fails.
                            return Observable.fromCallable(new AggregateStepsCallable(stepDataMap));
                        }
                    })
                    .subscribeOn(rx.android.schedulers.HandlerScheduler.from(syncWorker))
                    .subscribe(new Action1<StepData>() {
                        // The result is not used, because recording and the watermark update
                        // already happened inside AggregateStepsCallable.
                        @Override
                        public void call(StepData stepData) {
                            // do nothing
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            UaLog.error("Failed to sync steps to S Health", throwable);
                        }
                    });
        } else if (!stepModule.hasReadPermissions()) {
            UaLog.warn("S Health step module does not have read permission.");
        } else {
            UaLog.warn("Not connected to S Health.");
        }
    }

    @Override
    public void startSensor() {
        // sharedPreferences is inherited from BaseSensorManager; the observer is registered only
        // when S Health is both enabled and connected in the preferences.
        if (sharedPreferences.isSHealthEnabled()
                && sharedPreferences.isSHealthConnected()) {
            // The observer watches S Health's daily step trend data type, taking the data store
            // from sHealthConnectManager.
            HealthDataObserver.addObserver(
                    sHealthConnectManager.getDataStore(),
                    "com.samsung.shealth.step_daily_trend",
                    stepObserver);
            UaLog.debug("ASHealthStepSyncManager - registerSensorListener");
        } else {
            UaLog.debug("SHealthStepSyncManager - activity recording is not enabled!");
        }
    }

    @Override
    public void stopSensor() {
        UaLog.debug("ASHealthStepSyncManager - unregisterSensorListeners");
        // Removal is attempted even if startSensor did not register the observer.
        HealthDataObserver.removeObserver(sHealthConnectManager.getDataStore(), stepObserver);
    }

    /**
     * Posts the counted steps on the event bus.
     *
     * @param steps Steps counted.
     */
    @Override
    protected void onStepsCounted(int steps) {
        // A new event carrying the count is built for each call.
        final StepChangedEvent event = new StepChangedEvent(steps);
        eventBus.post(event);
    }

    /**
     * Callable to read steps from S Health.
     */
    private class ReadStepsCallable implements Callable<Map<Long, StepData>> {
        private SHealthStepModule stepModule;
        private long startMillis;

        public ReadStepsCallable(SHealthStepModule shealthModule, long startMillis) {
            this.stepModule = shealthModule;
            this.startMillis = startMillis;
        }

        @Override
        public Map<Long, StepData> call() throws Exception {
            // The larger of the captured value and the currently stored watermark is used. For
            // example, if the chain captured 1000 and another run has since stored 3000, the read
            // starts from 3000, so steps already recorded are not read again.
            return stepModule.readItemsSince(Math.max(startMillis,
                    sHealthSyncManager.getLatestStepsSyncedFromTimestamp()));
        }
    }

    /**
     * Callable to aggregate the steps
     */
    private class AggregateStepsCallable implements Callable<StepData> {
        private Map<Long, StepData> stepsByTime;

        public AggregateStepsCallable(Map<Long, StepData> stepsByTimeToAggregate) {
            this.stepsByTime = stepsByTimeToAggregate;
        }

        @Override
        public StepData call() throws Exception {
            int totalSteps = 0;
            double totalDistance = 0.0;
            double totalCalories = 0.0;
            // Starting at 0 means a map with no usable entries never moves the watermark.
            long latestTimestamp = 0;
            for (Map.Entry<Long, StepData> entry : stepsByTime.entrySet()) {
                StepData data = entry.getValue();
                // Entries with a null key or with zero or negative steps are skipped entirely:
                // they are not recorded, added to the totals or counted toward the watermark.
                if (entry.getKey() != null && data.getSteps() > 0) {
                    latestTimestamp = entry.getKey() > latestTimestamp ? entry.getKey() : latestTimestamp;
                    // Each entry is recorded under its key, with the current local data source for
                    // the activity priority type.
                    recordSteps(data, entry.getKey(), DataSourceUtil.getCurrentLocalDataSource(DataSourcePriority.Type.ACTIVITY), false);
                    totalSteps += data.getSteps();
                    totalDistance += data.getDistance();
                    totalCalories += data.getCalories();
                }
            }
            // The watermark only moves forward. For example, with recorded keys 100, 300 and 200
            // and a stored value of 250, it becomes 300; with a stored value of 400, it is left
            // unchanged.
            if (latestTimestamp > sHealthSyncManager.getLatestStepsSyncedFromTimestamp()) {
                sHealthSyncManager.setLatestStepsSyncedFromTimestamp(latestTimestamp);
            }
            // The totals cover only the entries that were recorded in this run.
            return new StepData(totalSteps, totalDistance, totalCalories);
        }
    }
}
