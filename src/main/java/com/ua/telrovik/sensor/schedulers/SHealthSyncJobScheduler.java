/*
 * Schedules and cancels, through GcmNetworkManager, the S Health sync tasks that
 * SHealthSyncJobService runs. The single instance holds the manager, which the constructor creates
 * from the injected application context. The periodic task repeats hourly, and the one-off task
 * runs once within seconds. Both tasks carry the tags that SHealthSyncJobService.onRunTask checks
 * before it syncs.
 */
package com.ua.telrovik.sensor.schedulers;

import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.PeriodicTask;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.sensor.services.SHealthSyncJobService;
import com.ua.zenvenix.UaLog;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The scheduler that manages our gcmNetworkManager jobs
 */

@Singleton
public class SHealthSyncJobScheduler {
    public static String periodicTag = "SHealthSyncTag";
    public static String oneOffTag = "SHealthSyncOneOffTag";

    @Inject
    @ForApplication
    Context appContext;

    private GcmNetworkManager gcmManager;

    @Inject
    public SHealthSyncJobScheduler() {
        // Injection has to come first, because getInstance reads appContext, which stays null
        // until BaseApplication.inject fills it.
        BaseApplication.inject(this);
        gcmManager = GcmNetworkManager.getInstance(appContext);
    }

    public void schedulePeriodicSync() {
        // Period of one hour, 3,600 s (setPeriod takes seconds). Update-current replaces a task with the same tag
        // instead of adding another.
        PeriodicTask periodicTask = new PeriodicTask.Builder()
                .setTag(periodicTag)
                .setService(SHealthSyncJobService.class)
                .setPeriod(TimeUnit.HOURS.toSeconds(1))
                .setUpdateCurrent(true)
                .build();

        UaLog.info("S Health: Schedule sync job");

        gcmManager.schedule(periodicTask);
    }

    public void scheduleOneOffSync() {
        UaLog.debug("SHealth: Scheduling one off sync task");
        // Update-current replaces a pending one-off task that has the same tag. Repeated calls
        // before it runs therefore leave a single pending run.
        OneoffTask oneOffTask = new OneoffTask.Builder()
                .setTag(oneOffTag)
                .setService(SHealthSyncJobService.class)
                .setExecutionWindow(1,10)   // window start range between 1 and 10 seconds
                .setRequiredNetwork(0)
                .setUpdateCurrent(true)
                .build();

        UaLog.info("S Health: Schedule sync one off job");

        gcmManager.schedule(oneOffTask);
    }

    public void cancelSync() {
        // Only the periodic tag is cancelled, so a one-off task that is already scheduled keeps
        // its slot.
        gcmManager.cancelTask(periodicTag, SHealthSyncJobService.class);
    }
}
