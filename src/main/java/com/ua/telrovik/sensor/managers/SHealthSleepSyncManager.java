/*
 * Imports sleeps from S Health into the app's sleep service; only the pull direction does any
 * work, since syncItem and syncToSHealth have empty bodies. syncFromSHealth reads sleeps newer
 * than the "sleep synced from" watermark in SHealthSyncManager and creates each one through
 * sleepManager on syncWorker. It then moves the watermark to the latest start time among the
 * sleeps that were created. A create rejected with response code 409 is logged and turned into
 * null, and the subscriber skips it, so a sleep that overlaps another does not end the sync.
 */
package com.ua.telrovik.sensor.managers;

import com.ua.telrovik.sensor.modules.SHealthSleepModule;
import com.ua.zenvenix.EntityList;
import com.ua.zenvenix.NetworkError;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepListRef;
import com.ua.zenvenix.sleep.SleepManager;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Responsible for syncing sleeps to and from S Health.
 *
 * Track the timestamps of the last synced sleep to and from S Health in the sync manager, via
 * methods such as setLatestSleepSyncedFromTimestamp.
 */
@Singleton
public class SHealthSleepSyncManager implements SyncHandler<Sleep> {

    /**
     * The tag names this handler's SyncWorker.
     */
    private static final String TAG = "SleepSyncHandler";

    @Inject
    SHealthConnectManager sHealthConnectManager;

    @Inject
    SHealthSleepModule sHealthSleepModule;

    @Inject
    SleepManager sleepManager;

    @Inject
    SHealthSyncManager sHealthSyncManager;

    /**
     * All sleep chains are posted to this single worker through HandlerScheduler.
     */
    private SyncWorker syncWorker = new SyncWorker(TAG);

    @Inject
    public SHealthSleepSyncManager() {}

    @Override
    public void startSync() {
        // syncToSHealth is called first, but its body is empty, so only the pull schedules any
        // work.
        UaLog.info("S Health: Sleep sync started");
        syncToSHealth();
        syncFromSHealth();
    }

    @Override
    public void syncItem(Sleep sleep) {}

    @Override
    public void syncToSHealth() {}

    /**
     * Fetch sleeps from S Health.
     */
    @Override
    public void syncFromSHealth() {
        // If S Health is not connected or read permission is missing, the method returns without
        // doing or logging anything.
        if (sHealthConnectManager.isConnected() &&
                sHealthSleepModule.hasReadPermissions()) {
            // The watermark is captured when the chain is built; the read itself runs later on
            // syncWorker.
            Observable.fromCallable(new ReadSleepsCallable(sHealthSleepModule,
                            sHealthSyncManager.getLatestSleepSyncedFromTimestamp()))
                    .flatMap(new Func1<Map<Long, Sleep>, Observable<Sleep>>() {
                        @Override
                        public Observable<Sleep> call(Map<Long, Sleep> sleeps) {
                            // The Long keys of the map are dropped, and each sleep is emitted
                            // separately.
                            return Observable.from(sleeps.values());
                        }
                    })
                    .flatMap(new Func1<Sleep, Observable<Sleep>>() {
                        @Override
                        public Observable<Sleep> call(Sleep sleep) {
                            // Each sleep is created in its own Callable. A sleep rejected as a
                            // conflict comes through as null, and any other failure errors the
                            // whole stream.
                            return Observable.fromCallable(new CreateSleepCallable(sleepManager, sleep));
                        }
                    })
                    .subscribeOn(rx.android.schedulers.HandlerScheduler.from(syncWorker))
                    .subscribe(new Action1<Sleep>() {
                        @Override
                        public void call(Sleep sleep) {
                            // The watermark uses the start time of the sleep returned by
                            // createSleep and only moves forward. For example, with a stored value
                            // of 5000, a created sleep starting at 7000 sets it to 7000, while a
                            // null result from a 409 conflict leaves it at 5000.
                            if (sleep != null && sleep.getStartDateTime().getTime() > sHealthSyncManager
                                    .getLatestSleepSyncedFromTimestamp()) {
                                sHealthSyncManager.setLatestSleepSyncedFromTimestamp(
                                        sleep.getStartDateTime().getTime());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Reached on the first error that is not a conflict; watermark updates
                            // already made remain.
                            UaLog.error("Failed to sync sleep from S Health", throwable);
                        }
                    });
        }
    }

    /**
     * Callable to fetch the sleeps from our server.
     */
    private class FetchSleepListCallable implements Callable<EntityList<Sleep>> {

        private SleepManager sleepManager;
        private long startMillis;

        public FetchSleepListCallable(SleepManager sleepManager, long startMillis) {
            this.sleepManager = sleepManager;
            this.startMillis = startMillis;
        }

        /**
         * The request is filtered by target start date through SleepListRef, with no user set on
         * the builder.
         */
        @Override
        public EntityList<Sleep> call() throws Exception {
            return sleepManager.fetchSleepList(SleepListRef.getBuilder()
                    .setTargetStartDateTime(new Date(startMillis))
                    .build());
        }
    }

    /**
     * Callable to write sleeps to S Health from our server.
     */
    private class WriteSleepCallable implements Callable<Sleep> {

        private SHealthSleepModule sHealthSleepModule;
        private Sleep sleep;

        public WriteSleepCallable(SHealthSleepModule sHealthSleepModule, Sleep sleep) {
            this.sHealthSleepModule = sHealthSleepModule;
            this.sleep = sleep;
        }

        /**
         * The same sleep that was given is returned after saveItem, and errors from saveItem are
         * passed on.
         */
        @Override
        public Sleep call() throws Exception {
            sHealthSleepModule.saveItem(sleep);
            return sleep;
        }
    }

    /**
     * Callable to read sleeps from S Health.
     */
    private class ReadSleepsCallable implements Callable<Map<Long, Sleep>> {
        private SHealthSleepModule sHealthSleepModule;
        private long startMillis;

        public ReadSleepsCallable(SHealthSleepModule sHealthSleepModule, long startMillis) {
            this.sHealthSleepModule = sHealthSleepModule;
            this.startMillis = startMillis;
        }

        /**
         * Reads S Health sleeps since the startMillis captured in the constructor.
         */
        @Override
        public Map<Long, Sleep> call() throws Exception {
            return sHealthSleepModule.readItemsSince(startMillis);
        }
    }

    /**
     * Callable to write sleeps to our servers from S Health.
     */
    private class CreateSleepCallable implements Callable<Sleep> {
        private SleepManager sleepManager;
        private Sleep sleep;

        public CreateSleepCallable(SleepManager sleepManager, Sleep sleep) {
            this.sleepManager = sleepManager;
            this.sleep = sleep;
        }

        @Override
        public Sleep call() throws Exception {
            // The result stays null unless createSleep returns normally.
            Sleep resultSleep = null;
            try {
                resultSleep = sleepManager.createSleep(sleep);
            } catch (NetworkError e) {
                // a conflict means the sleep overlaps one already logged, so it is skipped
                if (e.getResponseCode() == 409) {
                    UaLog.debug("sleep overlaps a previously logged sleep, discarding");
                } else {
                    throw e;
                }
            }
            // A null return is emitted downstream and skipped by the subscriber's null check.
            return resultSleep;
        }
    }
}
