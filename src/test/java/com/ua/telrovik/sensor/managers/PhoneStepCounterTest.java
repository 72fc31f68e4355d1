package com.ua.telrovik.sensor.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.events.AndroidSensorUpdate;
import com.ua.telrovik.sensor.model.StepData;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.internal.net.v7.UrlBuilderImpl;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.WebService;

/**
 * The phone's step counter: the counted steps are kept until an upload, a count sent again
 * for the same moment adds only its difference, and a sync uploads what is older than ten minutes
 * to the web service as the day's time series (the replacement in stubs/server); an upload the
 * service refuses keeps the steps for the next try.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneStepCounterTest {

    private static final long MINUTE = 60 * 1000L;

    private WebService service;
    private AndroidSensorManager manager;
    private SharedPreferencesUtils preferences;
    private Integer postedSteps;
    private Ua ua;

    @Before
    public void setUp() throws Exception {
        service = WebService.start(0, new File("target/phone-step-counter"));
        service.trustInThisJvm();
        Context context = RuntimeEnvironment.getApplication();
        System.setProperty(UrlBuilderImpl.BASE_URL_PROPERTY, service.getBaseUrl());
        ua = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
                .setContext(context).build();
        ua.getUserManager().createUser("steps@example.com", "secret-1",
                new UserBuilderImpl().setEmail("steps@example.com").build());
        ua.login("steps@example.com", "secret-1");

        preferences = new SharedPreferencesUtils();
        Field field = SharedPreferencesUtils.class.getDeclaredField("context");
        field.setAccessible(true);
        field.set(preferences, context);

        EventBus bus = new EventBus(com.squareup.otto.ThreadEnforcer.ANY) { };
        bus.register(this);
        manager = new AndroidSensorManager();
        manager.appContext = context;
        manager.sharedPreferences = preferences;
        manager.eventBus = bus;
        manager.allDayActivityTimeSeriesManager = ua.getAllDayActivityTimeSeriesManager();
    }

    @After
    public void tearDown() {
        System.clearProperty(UrlBuilderImpl.BASE_URL_PROPERTY);
        service.stop();
    }

    @Subscribe
    public void onStepsCounted(AndroidSensorUpdate update) {
        postedSteps = update.getSteps();
    }

    @Test
    public void countedStepsAreUploadedOnceTenMinutesOldAndTheCountIsAnnounced() {
        long now = System.currentTimeMillis();
        long old = now - 20 * MINUTE;
        preferences.setLastStepsSyncedTimestamp(now - 5 * MINUTE);
        manager.recordSteps(new StepData(30, 20, 1), old, false);
        // The same moment counted again: only the 15 more steps are added; within the hour since the
        // last sync nothing is uploaded.
        manager.recordSteps(new StepData(45, 30, 2), old, false);
        assertEquals(45, preferences.getCurrentSensorStepCount());
        assertEquals(1, preferences.getStepTimesSeriesCache().size());

        manager.recordSteps(new StepData(10, 5, 1), now, true);

        Map<Long, StepData> left = preferences.getStepTimesSeriesCache();
        assertEquals("only the recent count waits for the next upload", 1, left.size());
        assertTrue(left.containsKey(now));
        assertEquals(now, preferences.getLastStepsSyncedTimestamp());
        assertNotNull(postedSteps);
        assertEquals(55, postedSteps.intValue());
    }

    @Test
    public void aFailedUploadKeepsTheStepsForTheNextTry() throws Exception {
        long now = System.currentTimeMillis();
        ua.logout();
        manager.recordSteps(new StepData(30, 20, 1), now - 20 * MINUTE, true);

        assertEquals(1, preferences.getStepTimesSeriesCache().size());
        assertEquals(0, preferences.getLastStepsSyncedTimestamp());
    }
}
