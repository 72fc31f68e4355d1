package com.ua.telrovik.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.sensor.managers.SHealthConnectManager;
import com.ua.telrovik.sensor.managers.SHealthConnectManager.ConnectionState;
import com.ua.telrovik.settings.AppsAndDevicesHub;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.telrovik.ui.Shown;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Samsung Health (a stand-in: the platform is not installed on this device), through the
 * real Application: the hub's S Health row opens its intro; connect starts the connection and opens
 * the details; the attempt fails and leaves the state Disconnected, so a later connect retries; S
 * Health stays off; turning it off stops it and leaves the details.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SHealthTest {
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
    public void connectStartsTheConnectionAndTurningOffStopsIt() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        AppsAndDevicesHub.signIn("sol@example.com");
        app.setModuleConfig(app.createModuleConfig());
        SharedPreferencesUtils preferences = new SharedPreferencesUtils();

        ManageAppsDevicesActivity hub = Robolectric.buildActivity(ManageAppsDevicesActivity.class).setup().get();
        AppsAndDevicesHub.rowWithLogo(hub, R.drawable.logo_shealth_sm).findViewById(R.id.item_connection_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame).getView().findViewById(R.id.intro_connect_button)
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SHealthDetailsFragment details = (SHealthDetailsFragment) hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame);
        SHealthConnectManager manager = app.getObjectGraph().get(SHealthConnectManager.class);
        for (int i = 0; i < 500 && (manager.getDataStore() == null
                || preferences.getSHealthConnectionState() != ConnectionState.Disconnected); i++) {
            Thread.sleep(10);
        }
        assertNotNull(manager.getDataStore());
        assertEquals(ConnectionState.Disconnected, preferences.getSHealthConnectionState());
        assertFalse(preferences.isSHealthEnabled());

        Shown.label(details.getView().findViewById(R.id.s_health_details_button));
        details.getView().findViewById(R.id.s_health_details_button).performClick();
        for (int i = 0; i < 1000 && hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame) == details; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(ConnectionState.Disconnected, preferences.getSHealthConnectionState());
        assertFalse(hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame) instanceof SHealthDetailsFragment);
    }
}
