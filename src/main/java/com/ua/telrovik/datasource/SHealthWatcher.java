/*
 * Feeds step counts from SHealth into the StepListener2 held by DataSourceWatcher. start registers
 * a bus listener and, when SHealth is enabled and connected, runs a sync and starts the step
 * sensor. After that, step events from the bus are forwarded to the listener. Because the injected
 * fields are used directly, members injection has to happen before start is called.
 */
package com.ua.telrovik.datasource;

import android.content.Context;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.events.SHealthConnectionEvent;
import com.ua.telrovik.sensor.events.StepChangedEvent;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.sensor.managers.SHealthStepSyncManager;
import com.ua.telrovik.sensor.managers.SHealthSyncManager;

import javax.inject.Inject;

public class SHealthWatcher extends DataSourceWatcher {

    @ForApplication
    @Inject
    protected Context context;

    @Inject
    SHealthConnectManager sHealthConnectManager;

    @Inject
    SHealthStepSyncManager sHealthStepSyncManager;

    @Inject
    SHealthSyncManager sHealthSyncManager;

    @Inject
    EventBus eventBus;

    private SHealthEventListener listener2;

    public SHealthWatcher(StepListener2 listener) {
        super(listener);
    }

    @Override
    public void start() {
        // The null check keeps a single bus listener registered when start is called more than
        // once.
        if (listener2 == null) {
            listener2 = new SHealthEventListener();
            eventBus.register(listener2);
        }
        // When SHealth is disabled or not yet connected, nothing syncs here; a later connected
        // event on the bus calls startSync instead.
        if (sHealthConnectManager.isSHealthEnabled() && sHealthConnectManager.ensureConnected()) {
            startSync();
        }
    }

    @Override
    public void stop() {
        sHealthStepSyncManager.stopSensor();
        if (listener2 != null) {
            eventBus.unregister(listener2);
            // Clearing the field lets the next start create and register a fresh listener.
            listener2 = null;
        }
    }

    /***
     * Triggers a sync with SHealth immediately, and turns on the SHealthStepSyncManager.
     */
    private void startSync() {
        sHealthSyncManager.sync();
        sHealthStepSyncManager.startSensor();
    }

    /***
     * EventBus event listener for internal SHealth events
     */
    private class SHealthEventListener {

        /***
         * There is a new step number available from an SHealthStepSyncManager
         */
        @Subscribe
        public void onSHealthStepsSynced(StepChangedEvent event) {
            // The step count from the event is passed unchanged to the StepListener2 given to the
            // constructor.
            listener.onSteps(event.getSteps());
        }

        /***
         * We are connected/disconnected to/from SHealth
         */
        @Subscribe
        public void onSHealthConnectionEvent(SHealthConnectionEvent event) {
            // Disconnect events are ignored, so the sensor keeps its current state until stop
            // runs.
            if (event.isConnected()) {
                startSync();
            }
        }
    }
}
