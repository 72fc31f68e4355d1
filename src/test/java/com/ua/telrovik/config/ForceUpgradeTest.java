package com.ua.telrovik.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.facebook.internal.FacebookInitProvider;
import com.ua.telrovik.R;
import com.ua.telrovik.login.activities.LoginTourActivity;
import com.ua.telrovik.ui.activities.TosActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The version gate that every screen runs as it starts: the upgrade config that the service
 * publishes forces an upgrade dialog on a version below its minimum, and on none at or above it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ForceUpgradeTest {
    private LocalWebService service;

    @Before
    public void startService() throws Exception {
        service = LocalWebService.start("force-upgrade");
        // As AppStartTest: the sign-in screens' Facebook button needs its SDK, which a device starts with the process.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    @After
    public void stopService() {
        service.stop();
    }

    @Test
    public void aVersionBelowTheMinimumMustUpgrade() throws Exception {
        publishMinimumVersion("3.21.0");
        assertUpgradeDialogShows(settle(Robolectric.buildActivity(LoginTourActivity.class).setup().get()));
    }

    @Test
    public void theNewerScreensAskAgainOnceTheLastCheckIsAnHourOld() throws Exception {
        publishMinimumVersion("3.21.0");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("checkForceUpdateTimestamp", System.currentTimeMillis() - BaseAppCompatActivity.CHECK_PENDING_FRIENDS_THRESHOLD_IN_MILLI - 1000).commit();
        assertUpgradeDialogShows(settle(Robolectric.buildActivity(TosActivity.class).setup().get()));
    }

    @Test
    public void theMinimumVersionItselfNeedsNoUpgrade() throws Exception {
        publishMinimumVersion("3.20.15");
        settle(Robolectric.buildActivity(LoginTourActivity.class).setup().get());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The service's answer was read: its upgrade link is kept for the next start.
        assertEquals("market://details?id=com.ua.telrovik", PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("forceUpdateUrl", null));
    }

    private static void publishMinimumVersion(String version) throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(System.getProperty(AppConfig.FORCE_UPGRADE_URL_PROPERTY)).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(("{\"android\": {\"minimum_version\": \"" + version + "\", \"blacklisted_versions\": [],"
                    + " \"upgrade_redirect_url\": \"market://details?id=com.ua.telrovik\"}}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, put.getResponseCode());
    }

    private static void assertUpgradeDialogShows(FragmentActivity screen) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(screen.getString(R.string.force_upgrade_title), shadowOf(dialog).getTitle().toString());
    }

    /** Waits until the screen's version check has answered. */
    private static <T extends FragmentActivity> T settle(T screen) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        } while (screen.getSupportLoaderManager().hasRunningLoaders() && System.currentTimeMillis() < deadline);
        ShadowLooper.idleMainLooper();
        return screen;
    }
}
