package com.ua.telrovik.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ua.telrovik.R;
import com.ua.telrovik.feed.activities.FeedActivity;
import com.ua.telrovik.util.NetworkConnectivityMonitoringService;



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
 * Offline mode, its first half: with no network, a screen's background refresh asks the
 * user to retry or go on offline; "Dismiss" takes the user offline and starts the network monitor.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NetworkDialogTest {
    private LocalWebService service;

    @Before
    public void signIn() throws Exception {
        service = LocalWebService.start("network-dialog");
        service.signUp("ann@example.com", "secret-1");
        // The signed-in user, which the app keeps from then on.
        LocalWebService.logInThroughApp("ann@example.com", "secret-1");
    }

    @After
    public void stopService() {
        service.stop();
    }

    @Test
    public void withNoNetworkDismissTakesTheUserOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A screen with the drawer refreshes its badges (pending friend requests and challenge invitations).
        FeedActivity screen = Robolectric.buildActivity(FeedActivity.class).setup().get();
        for (int i = 0; i < 500 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.error_network), shadowOf(dialog).getMessage().toString());

        shadowOf(app).clearStartedServices();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.mOfflineUserUtils.isUserOffline());
        assertEquals(NetworkConnectivityMonitoringService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
