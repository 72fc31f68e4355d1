/*
 * Takes step counts synced from a band through the ActiveCompanion daily-routine callback and
 * passes them to the inherited StepListener2. start registers the callback once and asks for the
 * daily routine only when a connection exists. Results arrive asynchronously in onDataChange, and
 * stop removes the callback.
 */
package com.ua.telrovik.datasource;

import android.content.Context;

import com.htc.watch.companion.apps.ActiveCompanion;
import com.htc.watch.companion.utils.CommonUtils;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.remote.SamsungGearMessageService;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

/***
 * Listens for a step count to be synced from the band. Will use {@link DataSourceWatcher}'s
 * StepListener2 interface to notify
 */
public class UaBandWatcher extends DataSourceWatcher {

    public UaBandWatcher(StepListener2 listener) {
        super(listener);
    }

    private UaBandRoutineListener listener3;

    @ForApplication
    @Inject
    Context context;

    private class UaBandRoutineListener implements CommonUtils.DailyRoutineListener {
        @Override
        public void onDataChange(int i, long l) {
            // The message service is notified before the steps are forwarded, using the injected
            // Context, so injection must precede the first callback.
            SamsungGearMessageService.notifySyncFinished(context);

            UaLog.info("Received Daily Routine: " + org.joda.time.DateTime.now().toString());
            // The int argument is treated as the step count; the long argument is not used.
            listener.onSteps(i);
        }
    }

    @Override
    public void start() {
        // The null check stops repeated start calls from registering the callback twice.
        if (listener3 == null) {
            listener3 = new UaBandRoutineListener();
            ActiveCompanion.registerDailyRoutineListener(listener3);
        }

        // With no connection, no request is sent and the registered callback waits for data that
        // arrives later.
        if (ConnectionUtils.getInstance().isConnected()) {
            UaLog.info("Band - Request Daily Routine: " + org.joda.time.DateTime.now().toString());
            CommonUtils.requestDailyRoutine(ConnectionUtils.getInstance());
        }
    }

    @Override
    public void stop() {
        ActiveCompanion.unregisterDailyRoutineListener(listener3);
        // Resetting the field lets a later start register a new callback.
        listener3 = null;
    }
}
