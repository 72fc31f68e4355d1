package com.ua.telrovik.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 85, offline mode, through the real Application's graph: after "Dismiss" on the network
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
}
