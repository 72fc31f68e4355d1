package com.ua.telrovik.settings.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.zenvenix.internal.Ua;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Data-source priorities, through the real Application against the web service
 * replacement: with two services connected, the hub's "manage priority" shows them ranked as the
 * service keeps them; the one picked for fitness is put first on the service when the user leaves.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConnectionPrioritiesTest {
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
    public void theServicePickedForFitnessIsPutFirst() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = AppsAndDevicesHub.signIn("pia@example.com");
        for (String type : new String[] {"jawboneup", "fitbit"}) {
            // Connected on the service's own pages, which rank each as it comes.
            AppsAndDevicesHub.addToAccount(ua, "/v7.1/remote_connection/", "{\"type\": \"" + type + "\"}");
        }
        app.setModuleConfig(app.createModuleConfig());

        ManageAppsDevicesActivity hub = Robolectric.buildActivity(ManageAppsDevicesActivity.class).setup().get();
        AppsAndDevicesHub.rowShowing(hub, R.id.connection_ua_manage_priority).findViewById(R.id.connection_ua_manage_priority).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner fitness = (Spinner) hub.findViewById(R.id.device_connect_fitness_tracker_spinner);
        for (int i = 0; i < 1000 && fitness.getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Jawbone UP", fitness.getSelectedItem());
        fitness.setSelection(1);
        hub.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        Intent save = shadowOf(app).getNextStartedService();
        while (!SetConnectionPrioritiesService.class.getName().equals(save.getComponent().getClassName())) {
            save = shadowOf(app).getNextStartedService();
        }
        SetConnectionPrioritiesService saver = Robolectric.buildService(SetConnectionPrioritiesService.class, save).create().get();
        saver.onHandleIntent(save);
        assertEquals(Arrays.asList("fitbit", "jawboneup"), ua.getRemoteConnectionTypeManager().fetchRemoteConnectionPriorities().getActivityPriorities());
    }
}
