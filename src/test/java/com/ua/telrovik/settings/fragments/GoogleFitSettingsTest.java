package com.ua.telrovik.settings.fragments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ua.telrovik.R;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.sensor.prefs.ActivitySensorPrefs;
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
 * Google Fit (a stand-in that answers as a device signed out of Google), through the real
 * Application: Google Fit turned on shows as connected in the apps and devices hub; its settings
 * screen keeps "record steps" where Google Fit's manager reads it, and disconnect turns Google Fit
 * off and leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GoogleFitSettingsTest {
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
    public void googleFitsSettingsAreKeptAndDisconnectTurnsItOff() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        AppsAndDevicesHub.signIn("fay@example.com");
        app.setModuleConfig(app.createModuleConfig());
        SharedPreferencesUtils preferences = new SharedPreferencesUtils();
        preferences.setGoogleFitEnabled(true);

        ManageAppsDevicesActivity hub = Robolectric.buildActivity(ManageAppsDevicesActivity.class).setup().get();
        AppsAndDevicesHub.rowWithLogo(hub, R.drawable.logo_google_fit).findViewById(R.id.item_connection_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GoogleFitSensorDetailsFragment details = (GoogleFitSensorDetailsFragment) hub.getSupportFragmentManager()
                .findFragmentById(R.id.connections_frame);
        Shown.label(details.getView().findViewById(R.id.sensor_recordsteps_layer));
        details.getView().findViewById(R.id.sensor_recordsteps_layer).performClick();
        assertTrue(ActivitySensorPrefs.isGoogleFitActivityRecordingEnabled(preferences));

        details.getView().findViewById(R.id.disconnect_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preferences.isGoogleFitEnabled());
        // The connected sources changed: the hub goes on to their priorities.
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.connections_frame) instanceof ConnectionPrioritiesFragment);
    }
}
