package com.htc.watch.companion.service;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.os.Looper;

import com.htc.comm.bt.BandSimulator;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.ui.ConnWizardCBScanning;
import com.htc.watch.companion.ui.OOBECBWizardActivity;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.petra.services.PetraSyncService;
import com.ua.zenvenix.LocalDate;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.Gender;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;

/**
 * Pairing a new band through the app's wizard gives it the user's profile, and the app's band
 * sync has the profile check run; the band receives the signed-in user's height, weight, gender,
 * age and units, and the check's result is broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CheckUserProfileServiceTest {

    /** The next start of the given service that the app made. */
    private static Intent nextStarted(Application app, Class<?> service) {
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            if (service.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    /** Hands the sync service an intent and waits until its thread has handled it. */
    private static void runSync(ServiceController<PetraSyncService> sync, Intent intent) {
        sync.withIntent(intent).startCommand(0, 1);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "PetraSyncService".equals(thread.getName()) && thread.isAlive()) {
                shadowOf(((HandlerThread) thread).getLooper()).idle();
            }
        }
    }

    /** Signs a user in with a full profile (31 years old); nothing sent to a band yet (the cache is one per process). */
    private static Ua signInWithProfile(String email, double weight) throws Exception {
        Ua ua = BandTests.signIn(email, "pw-" + email);
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -31);
        born.add(Calendar.DAY_OF_MONTH, -10);
        ua.getUserManager().updateUser(new UserBuilderImpl(ua.getUserManager().getCurrentUser()).setHeight(1.75)
                .setWeight(weight).setGender(Gender.FEMALE).setDisplayMeasurementSystem(MeasurementSystem.METRIC)
                .setBirthdate(LocalDate.fromCalendar(born)).build());
        AppSettings.GetInstance().setUserProfileData(new HashMap<String, String>());
        return ua;
    }

    /** Runs one profile check; whether its result broadcast tells of a failed send. */
    private static boolean checkFails(Application app) {
        Intent intent = CheckUserProfileService.getIntent(app);
        Robolectric.buildService(CheckUserProfileService.class, intent).create().get().onHandleIntent(intent);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(CheckUserProfileService.SYNC_PROFILE_ACTION, sent.get(sent.size() - 1).getAction());
        return sent.get(sent.size() - 1).getBooleanExtra(CheckUserProfileService.EXTRA_CONNECTION_FAILED, false);
    }

    @Test
    public void theSyncCycleSendsTheUsersProfileToTheBand() throws Exception {
        LocalWebService web = LocalWebService.start("CheckUserProfileServiceTest");
        try {
            Application app = RuntimeEnvironment.getApplication();
            signInWithProfile("lou@example.com", 72.5);
            final BandSimulator band = BandTests.connect(app);

            // A sync cycle of the app's band sync service, as a refresh starts it (not the starts before it).
            while (shadowOf(app).getNextStartedService() != null) {
                continue;
            }
            new PetraManager().refreshStatus();
            ServiceController<PetraSyncService> sync = Robolectric.buildService(PetraSyncService.class).create();
            runSync(sync, nextStarted(app, PetraSyncService.class));
            Intent check = nextStarted(app, CheckUserProfileService.class);
            // The sync service shut down again (this intent shuts it down), so that its polling timer does not outlive the test.
            runSync(sync, PetraSyncService.createPollIntent(app));
            Robolectric.buildService(CheckUserProfileService.class, check).create().get().onHandleIntent(check);

            assertTrue("the band gets the profile", waitFor(() -> band.received("req.update_user_profile") != null
                    && "72500".equals(band.received("req.update_user_profile").optString("weight"))));
            JSONObject profile = band.received("req.update_user_profile");
            assertEquals("175", profile.getString("height"));
            assertEquals("female", profile.getString("gender"));
            assertEquals("31", profile.getString("age"));
            assertEquals("Metric", profile.getString("unit"));
            assertEquals("Sam", profile.getString("user_name"));
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            assertEquals(CheckUserProfileService.SYNC_PROFILE_ACTION, sent.get(sent.size() - 1).getAction());
            assertFalse("sent, not failed", sent.get(sent.size() - 1).hasExtra(CheckUserProfileService.EXTRA_CONNECTION_FAILED));
        } finally {
            web.stop();
        }
    }

    @Test
    public void pairingANewBandGivesItTheUsersProfile() throws Exception {
        LocalWebService web = LocalWebService.start("CheckUserProfileServicePairing");
        try {
            Application app = RuntimeEnvironment.getApplication();
            signInWithProfile("pia@example.com", 64.0);
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
            final BandSimulator band = BandSimulator.get(app);
            band.setBonded(false);
            Robolectric.buildService(CompanionService.class).create();

            // As the login screen starts the band's setup; the wizard's first step finds, pairs and connects the band.
            new PetraManager().startOobe(Robolectric.buildActivity(Activity.class).create().get());
            ActivityController<OOBECBWizardActivity> wizard = Robolectric.buildActivity(OOBECBWizardActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            ActivityController<ConnWizardCBScanning> scanning = Robolectric.buildActivity(ConnWizardCBScanning.class,
                    shadowOf(wizard.get()).getNextStartedActivityForResult().intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            assertTrue("paired", waitFor(scanning.get()::isFinishing) && band.isBonded());
            // The wizard's pages are closed, so that their listeners on the companion's link do not outlive the test.
            scanning.pause().stop().destroy();
            wizard.pause().stop().destroy();

            assertTrue("the band gets the user's weight", waitFor(() -> band.received("req.update_user_profile") != null
                    && "64000".equals(band.received("req.update_user_profile").optString("weight"))));
            assertEquals("175", band.received("req.update_user_profile").optString("height"));
            assertEquals("31", band.received("req.update_user_profile").optString("age"));
        } finally {
            web.stop();
        }
    }

    /** Only a changed profile is sent again; a change the band cannot take is broadcast as a failed send. */
    @Test
    public void onlyAChangedProfileIsResentAndAFailedSendIsReported() throws Exception {
        LocalWebService web = LocalWebService.start("CheckUserProfileServiceRules");
        try {
            Application app = RuntimeEnvironment.getApplication();
            Ua ua = signInWithProfile("mo@example.com", 64.0);
            BandSimulator band = BandTests.connect(app);
            assertFalse(checkFails(app));

            band.setBonded(false);
            assertTrue(waitFor(() -> !ConnectionUtils.getInstance().isConnected()));
            assertFalse("unchanged, so not sent", checkFails(app));
            ua.getUserManager().updateUser(new UserBuilderImpl(ua.getUserManager().getCurrentUser()).setWeight(66.0).build());
            assertTrue("changed, and the band is away", checkFails(app));
        } finally {
            web.stop();
        }
    }

    /** A user with no birthdate set still gets the profile to the band, and it is kept as sent. */
    @Test
    public void aUserWithoutABirthdateGetsTheProfile() throws Exception {
        LocalWebService web = LocalWebService.start("CheckUserProfileServiceNoBirthdate");
        try {
            Application app = RuntimeEnvironment.getApplication();
            Ua ua = BandTests.signIn("kim@example.com", "pw-kim");
            ua.getUserManager().updateUser(new UserBuilderImpl(ua.getUserManager().getCurrentUser()).setHeight(1.62)
                    .setWeight(58.0).setGender(Gender.MALE).setDisplayMeasurementSystem(MeasurementSystem.METRIC).build());
            AppSettings.GetInstance().setUserProfileData(new HashMap<String, String>());
            final BandSimulator band = BandTests.connect(app);

            assertFalse(checkFails(app));
            assertTrue("the band gets the profile", waitFor(() -> band.received("req.update_user_profile") != null
                    && "58000".equals(band.received("req.update_user_profile").optString("weight"))));
            assertEquals("kept as sent", "58.0", AppSettings.GetInstance().getUserProfileData().get("user_profile_weight"));
        } finally {
            web.stop();
        }
    }
}
