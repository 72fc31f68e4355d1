package com.ua.telrovik.settings.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ua.telrovik.R;
import com.ua.telrovik.config.ApiCredentials;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.gcm.activities.NotificationsActivity;
import com.ua.telrovik.config.ServerHost;
import com.ua.telrovik.settings.SaveUserProfilePictureCallable;
import com.ua.telrovik.settings.activities.DevOptionActivity;
import com.ua.telrovik.settings.activities.EditProfileActivity;
import com.ua.telrovik.settings.activities.HelpActivity;
import com.ua.telrovik.settings.activities.ManageAppsDevicesActivity;
import com.ua.telrovik.settings.activities.PrivacyActivity;
import com.ua.telrovik.settings.activities.SettingsActivity;
import com.ua.telrovik.settings.services.SaveUserProfileService;
import com.ua.telrovik.ui.Shown;
import com.ua.telrovik.ui.dialogs.GenericPickerDialog;
import com.ua.telrovik.util.BitmapUtils;
import com.ua.zenvenix.MeasurementSystem;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.cache.CachePolicy;
import com.ua.zenvenix.internal.LinkEntityRef;
import com.ua.zenvenix.internal.notifications.NotificationClientType;
import com.ua.zenvenix.internal.notifications.registration.NotificationRegistration;
import com.ua.zenvenix.privacy.Privacy;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;
import com.ua.zenvenix.user.UserBuilderImpl;
import com.ua.zenvenix.user.UserManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Settings through the real Application against the web service replacement: the settings
 * hub that the drawer starts, its rows, and the units toggle that saves the user's profile; and
 * the screens behind its rows as the user sees them (privacy, notification preferences, the
 * developer options' host picker).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsHubTest {
    private LocalWebService service;
    private Activity hub;
    private SettingsFragment settings;
    private Ua ua;

    @Before
    public void setUp() throws Exception {
        service = LocalWebService.start(getClass().getSimpleName());
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        ua = Ua.getBuilder().setClientId(ApiCredentials.getClientId()).setClientSecret(ApiCredentials.getClientSecret())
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

    /** The hub shows its title, and each row of the hub shows its label and opens its screen. */
    @Test
    public void eachRowOfTheHubOpensItsScreen() {
        int[] rows = {R.id.connections, R.id.settings_privacy_policy, R.id.settings_help, R.id.settings_notifications, R.id.settings_profile};
        Class<?>[] screens = {ManageAppsDevicesActivity.class, PrivacyActivity.class, HelpActivity.class,
                NotificationsActivity.class, EditProfileActivity.class};
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hub.getString(R.string.drawer_settings), Shown.label(hub.findViewById(R.id.toolbar_title)));
        Shown.label(settings.getView().findViewById(R.id.settings_units));
        Shown.label(settings.getView().findViewById(R.id.logoutButton));
        for (int i = 0; i < rows.length; i++) {
            Shown.label(settings.getView().findViewById(rows[i]));
            settings.getView().findViewById(rows[i]).performClick();
            // The click debouncer takes clicks again once the main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i].getName(), shadowOf(hub.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The profile settings on their screen: the profile row opens the profile, whose fields and rows show. */
    @Test
    public void theProfileScreenShowsItsFieldsAndRows() {
        settings.getView().findViewById(R.id.settings_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(hub.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int row : new int[] {R.id.edit_profile_set_profile_image, R.id.edit_profile_first_name, R.id.edit_profile_last_name,
                R.id.edit_profile_birthday_container, R.id.edit_profile_height_layout, R.id.edit_profile_weight_layout,
                R.id.location_container}) {
            Shown.label(screen.findViewById(row));
        }
    }

    /**
     * Tapping location while the network is slow: the place is looked up off the main thread, so the
     * screen answers meanwhile, and the place found is then offered in the detected-location dialog.
     */
    @Test
    @Config(shadows = SlowGeocoder.class)
    public void theLocationRowLooksThePlaceUpOffTheMainThread() throws Exception {
        settings.getView().findViewById(R.id.settings_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(hub.getApplication()).getNextStartedActivity()).setup().get();
        final EditProfileFragment profile = (EditProfileFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        LocalWebService.waitFor(() -> profile.profileUser != null);
        shadowOf(hub.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.9);
        fix.setLongitude(12.5);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        SlowGeocoder.network = new CountDownLatch(1);
        SlowGeocoder.onMainThread = null;

        screen.findViewById(R.id.location_container).performClick();
        LocalWebService.waitFor(() -> SlowGeocoder.onMainThread != null);
        assertEquals(Boolean.FALSE, SlowGeocoder.onMainThread);
        assertEquals(View.VISIBLE, profile.mLocationSpinner.getVisibility());
        SlowGeocoder.network.countDown();
        LocalWebService.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Rome"));
    }

    /** A geocoder whose lookup waits on a slow network until the test lets it answer. */
    @Implements(Geocoder.class)
    public static class SlowGeocoder {
        static volatile CountDownLatch network;
        static volatile Boolean onMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws InterruptedException {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            network.await(2, TimeUnit.SECONDS);
            Address address = new Address(Locale.US);
            address.setCountryName("Italy");
            address.setAdminArea("Lazio");
            address.setLocality("Rome");
            return Collections.singletonList(address);
        }
    }

    /**
     * Privacy settings on their screen: a new account's first visit shows the default levels that it saves,
     * and each level picked there is saved.
     */
    @Test
    public void thePrivacyRowsShowTheLevelsInForceAndEveryPickIsSaved() throws Exception {
        final PrivacyFragment privacy = openPrivacy();
        LocalWebService.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return privacy.stepsLevel != null;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hub.getString(R.string.privacy_steps), Shown.label(privacy.getView().findViewById(R.id.privacy_steps)));
        assertEquals("Friends", Shown.label(privacy.stepsSpinner));
        assertEquals("Only me", Shown.label(privacy.sleepSpinner));
        assertEquals("Only me", Shown.label(privacy.weightSpinner));
        Shown.label(privacy.getView().findViewById(R.id.settings_privacy_policy));

        privacy.stepsSpinner.setSelection(0); // Everyone
        LocalWebService.waitFor(() -> savedLevels().startsWith("PUBLIC"));
        assertEquals("PUBLIC PRIVATE PRIVATE", savedLevels());
        privacy.sleepSpinner.setSelection(1); // Friends
        LocalWebService.waitFor(() -> savedLevels().contains("FRIENDS"));
        assertEquals("PUBLIC FRIENDS PRIVATE", savedLevels());
    }

    private PrivacyFragment openPrivacy() {
        settings.getView().findViewById(R.id.settings_privacy_policy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PrivacyActivity screen = Robolectric.buildActivity(PrivacyActivity.class,
                shadowOf(hub.getApplication()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hub.getString(R.string.settings_privacy), Shown.label(screen.findViewById(R.id.toolbar_title)));
        return (PrivacyFragment) screen.getSupportFragmentManager().findFragmentById(R.id.privacy_fragment_container);
    }

    /** The saved user's workout, sleep and body mass levels. */
    private String savedLevels() throws Exception {
        UserManager users = ua.getUserManager();
        User user = LocalWebService.inBackground(() -> users.fetchUser(users.getCurrentUserRef(), CachePolicy.NETWORK_ONLY));
        String levels = "";
        for (Privacy privacy : new Privacy[] {user.getWorkoutPrivacy(), user.getSleepPrivacy(), user.getBodyMassPrivacy()}) {
            levels += " " + (privacy == null ? null : privacy.getLevel());
        }
        return levels.trim();
    }

    /** Notification preferences on their screen: the email subscriptions are listed under their header. */
    @Test
    public void theNotificationPreferencesListTheSubscriptionsUnderTheirHeader() throws Exception {
        String userId = ua.getUserManager().getCurrentUserRef().getId();
        ua.getNotificationRegistrationManager().createRegistration(NotificationRegistration.Builder
                .newInstance("sam@example.com", new LinkEntityRef<User>(userId, "/v7.0/user/" + userId + "/"))
                .setIsEnabled(true).setClientType(NotificationClientType.EMAIL).build());
        settings.getView().findViewById(R.id.settings_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class,
                shadowOf(hub.getApplication()).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) screen.findViewById(R.id.notifications_subscriptions_listview);
        LocalWebService.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 1;
            }
        });
        assertEquals(screen.getString(R.string.notifications_email), Shown.label(list.getChildAt(0)));
        Shown.label(list.getChildAt(1));
    }

    /** The developer options on their screen: the server host row lists the hosts, and the one tapped is kept. */
    @Test
    public void theServerHostPickerListsTheHostsAndKeepsTheOneTapped() {
        DevOptionActivity screen = Robolectric.buildActivity(DevOptionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DevOptionFragment options = (DevOptionFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.dev_option_fragment_container);
        for (int row : new int[] {R.id.server_host, R.id.short_nag, R.id.onboarding, R.id.add_basketball_workout,
                R.id.print_workout_db, R.id.logging}) {
            Shown.label(screen.findViewById(row));
        }
        screen.findViewById(R.id.server_host).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GenericPickerDialog picker = (GenericPickerDialog) options.getChildFragmentManager().findFragmentByTag("pickerDialog");
        ListView hosts = (ListView) picker.getView().findViewById(android.R.id.list);
        List<ServerHost> all = options.mDevOptionManager.getServerHostList();
        assertEquals(all.size(), hosts.getAdapter().getCount());
        int production = all.indexOf(ServerHost.PRODUCTION);
        hosts.performItemClick(hosts.getAdapter().getView(production, null, hosts), production, production);
        assertEquals(ServerHost.PRODUCTION, options.mDevOptionManager.getServerHost());
        assertEquals(ServerHost.PRODUCTION.getName(), options.mServerHost.getSettingText());
    }

    /** A profile photo that can't be sent for want of a network leaves no new picture cached. */
    @Test
    public void aProfilePhotoThatCannotBeSentLeavesNoNewPictureCached() throws Exception {
        final User user = settings.user;
        service.stop();
        Exception failure = LocalWebService.inBackground(() -> {
            try {
                new SaveUserProfilePictureCallable(user, Uri.parse("file:///sdcard/photo.jpg")).call();
                return null;
            } catch (UaException e) {
                return e;
            }
        });
        assertNotNull(failure);
        assertNull(BitmapUtils.getCachedProfilePicture());
    }

    /** The units row steps metric to hybrid and saves the user with the new units. */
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
