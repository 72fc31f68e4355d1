package com.ua.telrovik.petra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.htc.comm.bt.BandSimulator;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.settings.AppSettings;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.petra.cache.PetraOfflineCache;
import com.ua.telrovik.petra.services.PetraSyncService;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.util.Convert;
import com.ua.zenvenix.workout.Workout;
import com.ua.zenvenix.workout.WorkoutListRef;

import java.time.LocalDate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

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
 * The band's sync as the app runs it, through the real Application against the web
 * service replacement and the band stand-in: the sync service asks the band for its records, the
 * band's answers reach the app through the companion, and what the band holds is stored on the
 * user's account.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BandSyncTest {
    private LocalWebService service;

    private int startId;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void theBandsQuarterHoursOfStepsReachTheUsersAccount() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = BandTests.signIn("bo@example.com", "pw-bo");
        PetraManager petraManager = new PetraManager();
        try {
            BandTests.connect(app);
            petraManager.refreshStatus();
            ServiceController<PetraSyncService> sync = Robolectric.buildService(PetraSyncService.class).create();
            Map<Long, Integer> stored = new HashMap<>();
            for (int i = 0; i < 300 && stored.isEmpty(); i++) {
                runSyncService(app, sync);
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                stored = stepsOnTheService(ua);
            }
            sync.withIntent(PetraSyncService.createPollIntent(app)).startCommand(0, ++startId);
            runSyncService(app, sync);

            // The band's last day, one record a quarter hour up to the current one, each with its steps.
            assertEquals(97, stored.size());
            long current = Collections.max(stored.keySet());
            int steps = 0;
            for (long slot = current - 96 * 900; slot < current; slot += 900) {
                assertEquals(Integer.valueOf(BandSimulator.stepsInSlot(slot * 1000)), stored.get(slot));
                steps += stored.get(slot);
            }
            // Each quarter hour counts once on the service, though the pairing sent them all twice.
            String days = "&start_date=" + LocalDate.ofEpochDay(current / 86400 - 2) + "&end_date=" + LocalDate.ofEpochDay(current / 86400 + 1);
            int counted = (int) daysSum(ua, "steps", days);
            assertEquals(steps + stored.get(current), counted);
            // The band counts 0.04 kcal a step, and its companion sends them as joules.
            assertEquals(Convert.caloriesToJoules(counted * 0.04), daysSum(ua, "energy_expended", days), 1);
        } finally {
            petraManager.clearListeners();
        }
    }

    @Test
    public void aWorkoutTheBandRecordedIsStoredWithItsStartDistanceAndSteps() throws Exception {
        final Ua ua = BandTests.signIn("di@example.com", "pw-di");
        PetraManager petraManager = new PetraManager();
        try {
            BandSimulator band = BandTests.connect(RuntimeEnvironment.getApplication());
            long start = (System.currentTimeMillis() / 1000 - 3600) * 1000;
            band.recordWorkout(3, start, 1800, 5100f, 4200, 310.5f);
            // As the sync service's cycle asks the band for its workouts.
            PetraUtil.getPetra().requestWorkoutData();

            final WorkoutListRef mine = WorkoutListRef.getBuilder().setUser(ua.getUserManager().getCurrentUserRef()).build();
            assertTrue("the workout is stored", BandTests.waitFor(() -> LocalWebService.inBackground(
                    () -> ua.getWorkoutManager().fetchWorkoutList(mine).getSize() == 1)));
            Workout stored = LocalWebService.inBackground(() -> ua.getWorkoutManager().fetchWorkoutList(mine).get(0));
            assertEquals(start, stored.getStartTime().getTime());
            assertEquals(5100, stored.getAggregates().getDistanceTotal(), 0.01);
            assertEquals(Integer.valueOf(4200), stored.getAggregates().getStepsTotal());
        } finally {
            petraManager.clearListeners();
        }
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
        BandSimulator.get(app).setBonded(false); // no link that an earlier test left: the band is out of reach
        AppSettings.GetInstance().setLastDeviceAddress("00:11:22:33:44:55", false);
        long now = System.currentTimeMillis() / 1000;
        PetraOfflineCache cache = new PetraOfflineCache();
        cache.cacheSeries(ua.getActivityTimeSeriesManager().getActivityTimeSeriesBuilder()
                .addSteps(now, 300).addDistance(now, 240).addCalories(now, 12).build(), now - 60);

        new PetraManager().refreshStatus();
        ServiceController<PetraSyncService> sync = Robolectric.buildService(PetraSyncService.class).create();
        runSyncService(app, sync);
        assertFalse(shadowOf(sync.get()).isStoppedBySelf());
        assertEquals(300, cache.getStepTotal());
    }

    /** The steps of the user's stored activity series, by epoch second. */
    private static Map<Long, Integer> stepsOnTheService(Ua ua) throws Exception {
        Map<Long, Integer> steps = new HashMap<>();
        for (JsonElement series : AppsAndDevicesHub.fromAccount(ua, "/v7.1/activity_time_series/")
                .getAsJsonObject("_embedded").getAsJsonArray("activity_time_series")) {
            for (JsonElement value : series.getAsJsonObject().getAsJsonObject("time_series").getAsJsonArray("steps")) {
                steps.put(value.getAsJsonArray().get(0).getAsLong(), value.getAsJsonArray().get(1).getAsInt());
            }
        }
        return steps;
    }

    /** The days' sum of a summary (steps, energy_expended) as the service aggregates it. */
    private static double daysSum(Ua ua, String summary, String days) throws Exception {
        double sum = 0;
        for (JsonElement day : AppsAndDevicesHub.fromAccount(ua, "/v7.1/aggregate/?data_types=" + summary + "_summary&period=P1D" + days)
                .getAsJsonObject("_embedded").getAsJsonArray("aggregates").get(0).getAsJsonObject().getAsJsonArray("summaries")) {
            sum += day.getAsJsonObject().getAsJsonObject("values").get(summary + "_sum").getAsDouble();
        }
        return sum;
    }

    /** Hands the sync service the intents the app started for it and waits until it has handled them. */
    private void runSyncService(BaseApplication app, ServiceController<PetraSyncService> sync) {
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
    }
}
