package com.ua.telrovik.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.ui.activities.TosActivity;
import com.ua.zenvenix.UaException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Offline mode, through the real Application's graph: after "Dismiss" on the network
 * dialog has taken the user offline and started the monitor, the monitor takes the user back
 * online and stops once a network connects.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineModeTest {

    @Test
    public void theMonitorTakesTheUserBackOnlineWhenANetworkConnects() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkConnectivityMonitoringService monitor = Robolectric.buildService(NetworkConnectivityMonitoringService.class,
                new Intent(app, NetworkConnectivityMonitoringService.class)).create().get();
        // What the dialog's "Dismiss" does before it starts the monitor.
        monitor.offlineUserUtils.setUserOffline(true);
        monitor.onStartCommand(new Intent(app, NetworkConnectivityMonitoringService.class), 0, 1);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(monitor.offlineUserUtils.isUserOffline());
        assertTrue(shadowOf(monitor).isStoppedBySelf());
    }

    /**
     * The first half: a screen's loader that finds no network shows the network dialog; "Dismiss"
     * takes the user offline and starts the monitor, and from then on such errors ask nothing.
     */
    @Test
    public void dismissingTheNetworkDialogTakesTheUserOfflineAndStartsTheMonitor() throws Exception {
        LocalWebService service = LocalWebService.start("offline-mode");
        try {
            Application app = RuntimeEnvironment.getApplication();
            TosActivity screen = Robolectric.buildActivity(TosActivity.class).setup().get();
            assertTrue(screen.handleIgnorableNetworkError(new UaException(UaException.Code.NOT_CONNECTED), null));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            Intent started = shadowOf(app).getNextStartedService();
            while (!NetworkConnectivityMonitoringService.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(app).getNextStartedService();
            }
            ShadowAlertDialog.reset();
            assertTrue(screen.handleIgnorableNetworkError(new UaException(UaException.Code.TIMEOUT), null));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            service.stop();
        }
    }
}
