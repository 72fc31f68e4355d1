package com.ua.telrovik.petra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.htc.watch.companion.settings.AppSettings;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.petra.cache.PetraOfflineCache;
import com.ua.telrovik.petra.listeners.UAPetraActivityListener;
import com.ua.telrovik.petra.services.PetraSyncService;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.zenvenix.internal.Ua;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

/**
 * Job 72, the band's sync from the app's side, through the real Application against the web
 * service replacement: steps the band reports to the app's listener go to the sync service, which
 * keeps them and uploads them to the user's account.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BandSyncTest {
    private LocalWebService service;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void theBandsStepsAreUploadedToTheUsersAccount() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = AppsAndDevicesHub.signIn("bo@example.com");
        app.setModuleConfig(app.createModuleConfig());
        long now = System.currentTimeMillis() / 1000;
        long segment = now - now % (15 * 60);

        // The band reports two quarter-hours, each with steps, distance and calories.
        new UAPetraActivityListener().onPetraStepUpdated(ua.getActivityTimeSeriesManager().getActivityTimeSeriesBuilder()
                .addSteps(segment - 15 * 60, 300).addDistance(segment - 15 * 60, 240).addCalories(segment - 15 * 60, 12)
                .addSteps(segment, 200).addDistance(segment, 160).addCalories(segment, 8).build(), segment - 15 * 60);
        runSyncService(app);

        int uploaded = 0;
        for (int i = 0; i < 500 && uploaded == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            JsonArray series = AppsAndDevicesHub.fromAccount(ua, "/v7.1/activity_time_series/").getAsJsonObject("_embedded")
                    .getAsJsonArray("activity_time_series");
            for (JsonElement one : series) {
                for (JsonElement value : one.getAsJsonObject().getAsJsonObject("time_series").getAsJsonArray("steps")) {
                    uploaded += value.getAsJsonArray().get(1).getAsInt();
                }
            }
        }
        assertEquals(500, uploaded);
    }

    /**
     * A refresh (the hub's, when a paired band has not synced for a while) makes the sync service
     * poll the band; it does not shut it down, which would drop the steps the band counted today.
     */
    @Test
    public void aRefreshPollsTheBandAndKeepsTodaysSteps() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = AppsAndDevicesHub.signIn("cy@example.com");
        app.setModuleConfig(app.createModuleConfig());
        AppSettings.GetInstance().setLastDeviceAddress("00:11:22:33:44:55", false);
        long now = System.currentTimeMillis() / 1000;
        PetraOfflineCache cache = new PetraOfflineCache();
        cache.cacheSeries(ua.getActivityTimeSeriesManager().getActivityTimeSeriesBuilder()
                .addSteps(now, 300).addDistance(now, 240).addCalories(now, 12).build(), now - 60);

        new PetraManager().refreshStatus();
        PetraSyncService sync = runSyncService(app);
        assertFalse(shadowOf(sync).isStoppedBySelf());
        assertEquals(300, cache.getStepTotal());
    }

    /** Hands the sync service the intents the app started for it and waits until it has handled them; returns the service. */
    private static PetraSyncService runSyncService(BaseApplication app) {
        ServiceController<PetraSyncService> sync = Robolectric.buildService(PetraSyncService.class).create();
        int startId = 0;
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (started.getComponent().getClassName().equals(PetraSyncService.class.getName())) {
                sync.withIntent(started).startCommand(0, ++startId);
            }
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && thread.getName().equals("PetraSyncService") && thread.isAlive()) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
        return sync.get();
    }
}
