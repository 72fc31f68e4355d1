package com.ua.telrovik.sensor.services;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.squareup.otto.Subscribe;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.events.SHealthConnectionEvent;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.sensor.managers.SHealthSyncManager;
import com.ua.telrovik.sensor.schedulers.SHealthSyncJobScheduler;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the S Health sync for the periodic and one shot tasks.
 * One shot scheduler fires when there is network connectivity
 */
@Singleton
public class SHealthSyncJobService extends GcmTaskService {
    private static final String syncJobTag = "SyncJobService";

    @Inject SHealthSyncManager sHealthSyncManager;
    @Inject SHealthConnectManager sHealthConnectManager;
    @Inject EventBus eventBus;
    /**
     * Registered on the bus for the service's lifetime; null while not registered.
     */
    private SHealthEventListener connectionListener;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApplication.inject(this);
        // The guard keeps the listener from being registered on the bus twice.
        if (connectionListener == null) {
            connectionListener = new SHealthEventListener();
            eventBus.register(connectionListener);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops the bus from delivering events to a destroyed service.
        if (connectionListener != null) {
            eventBus.unregister(connectionListener);
            connectionListener = null;
        }

        super.onDestroy();
    }

    /**
     * Tasks with other tags are ignored. It always reports success, even when disabled or not yet
     * connected, so the task is not retried.
     */
    @Override
    public int onRunTask(TaskParams taskParams) {
        if (taskParams.getTag().equals(SHealthSyncJobScheduler.periodicTag) || taskParams.getTag().equals(SHealthSyncJobScheduler.oneOffTag)) {
            UaLog.info(syncJobTag + " S Health: JobService started");

            if (sHealthConnectManager.isSHealthEnabled()) {
                // Check if the SHealth service is connected
                // If it is not connected, we will receive a call from the connection listener with a ConnectionSuccess
                if (sHealthConnectManager.ensureConnected()) {
                    sHealthSyncManager.sync();
                }
            }
        }

        return GcmNetworkManager.RESULT_SUCCESS;
    }

    private class SHealthEventListener {
        // If there is a successful connection event, synchronize.
        @Subscribe
        public void onSHealthConnectionEvent(SHealthConnectionEvent connectionEvent) {
            if (connectionEvent.isConnected()) {
                sHealthSyncManager.sync();
            }
        }
    }
}
