package com.ua.telrovik.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.ui.Shown;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.util.Calendar;
import java.util.List;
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
 * Heart-rate zones, through the real Application against the web service replacement: the
 * apps and devices hub's zones screen works the user's max heart rate out from their age (220 - age),
 * saves the zones to the service and keeps them where the band and voice feedback read them.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HeartRateZonesTest {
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
    public void theZonesScreenSavesTheZonesForTheUsersAge() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Ua ua = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
                .setContext(app).build();
        Calendar fortyYearsAgo = Calendar.getInstance();
        fortyYearsAgo.add(Calendar.YEAR, -40);
        fortyYearsAgo.add(Calendar.DAY_OF_MONTH, -1);
        ua.getUserManager().createUser("hal@example.com", "pw-hal", new UserBuilderImpl().setEmail("hal@example.com")
                .setBirthdate(LocalDate.fromCalendar(fortyYearsAgo)).build());
        ua.login("hal@example.com", "pw-hal");
        app.setModuleConfig(app.createModuleConfig());

        // As the hub shows it when a heart-rate sensor's "zones" is tapped.
        ManageAppsDevicesActivity hub = Robolectric.buildActivity(ManageAppsDevicesActivity.class).setup().get();
        final HeartRateSettingsFragment zones = HeartRateSettingsFragment.newInstance();
        hub.getSupportFragmentManager().beginTransaction().replace(R.id.connections_frame, zones).commitNow();

        shadowOf(Looper.getMainLooper()).idle();
        Shown.label(zones.getView().findViewById(R.id.heartrate_autocalculate_layer));
        assertEquals("180", Shown.label(zones.getView().findViewById(R.id.heartrate_maxvalue)));
        HeartRateZones kept = LocalWebService.inBackground(new Callable<HeartRateZones>() {
            @Override
            public HeartRateZones call() throws Exception {
                while (zones.mSharedPreferences.getHeartRateZones() == null) {
                    Thread.sleep(10);
                }
                return zones.mSharedPreferences.getHeartRateZones();
            }
        });
        List<?> list = kept.getZones();
        assertEquals(180, kept.getZones().get(list.size() - 1).getEnd());
        assertEquals(1, ua.getHeartRateZonesManager().fetchHeartRateZonesList(com.ua.zenvenix.heartrate.HeartRateZonesListRef
                .getBuilder().setUser(ua.getUserManager().getCurrentUserRef()).build()).getSize());
    }
}
