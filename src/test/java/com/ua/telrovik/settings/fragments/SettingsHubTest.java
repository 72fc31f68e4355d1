package com.ua.telrovik.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ua.telrovik.R;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.gcm.activities.NotificationsActivity;
import com.ua.telrovik.settings.activities.EditProfileActivity;
import com.ua.telrovik.settings.activities.HelpActivity;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.settings.activities.PrivacyActivity;
import com.ua.telrovik.settings.activities.SettingsActivity;
import com.ua.telrovik.settings.services.SaveUserProfileService;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * Jobs 74 and 75 through the real Application against the web service replacement: the settings
 * hub that the drawer starts, its rows, and the units toggle that saves the user's profile.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsHubTest {
    private LocalWebService service;
    private Activity hub;
    private SettingsFragment settings;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
                .setContext(app).build();
        ua.getUserManager().createUser("sam@example.com", "pw-sam", new UserBuilderImpl().setEmail("sam@example.com")
                .setFirstName("Sam").setDisplayMeasurementSystem(MeasurementSystem.METRIC).build());
        ua.login("sam@example.com", "pw-sam");
        // The app's next start (its graph built again) finds the session.
        app.setModuleConfig(app.createModuleConfig());
        hub = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings = (SettingsFragment) ((SettingsActivity) hub).getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
        LocalWebService.inBackground(new Callable<User>() {
            @Override
            public User call() throws Exception {
                while (settings.user == null) {
                    Thread.sleep(10);
                }
                return settings.user;
            }
        });
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /** Job 74: each row of the hub opens its screen. */
    @Test
    public void eachRowOfTheHubOpensItsScreen() {
        int[] rows = {R.id.connections, R.id.settings_privacy_policy, R.id.settings_help, R.id.settings_notifications, R.id.settings_profile};
        Class<?>[] screens = {ManageAppsDevicesActivity.class, PrivacyActivity.class, HelpActivity.class,
                NotificationsActivity.class, EditProfileActivity.class};
        for (int i = 0; i < rows.length; i++) {
            settings.getView().findViewById(rows[i]).performClick();
            // The click debouncer takes clicks again once the main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(hub.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Job 75: the units row steps metric to hybrid and saves the user with the new units. */
    @Test
    public void theUnitsRowSwitchesMetricToHybridAndSavesTheProfile() {
        settings.getView().findViewById(R.id.settings_units).performClick();
        // The click debouncer (one static flag for the whole process) takes clicks again once the
        // main looper has run; left unrun, later tests in this JVM would lose their first click.
        shadowOf(Looper.getMainLooper()).idle();

        Intent save = shadowOf(hub.getApplication()).getNextStartedService();
        assertEquals(SaveUserProfileService.class.getName(), save.getComponent().getClassName());
        User saved = save.getParcelableExtra("SaveableUser");
        assertEquals(MeasurementSystem.HYBRID, saved.getDisplayMeasurementSystem());
    }
}
