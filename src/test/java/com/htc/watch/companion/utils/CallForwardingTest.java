package com.htc.watch.companion.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.htc.comm.bt.BandSimulator;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.service.CompanionService;
import com.htc.watch.companion.service.NotificationService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.settings.CompanionConst.SyncItem;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * With calls enabled for the band and notification access given, a ringing call reaches the band through the transport, with
 * its number, through the call listener that the manifest's receiver registers (on unlock here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallForwardingTest {

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        return condition.call();
    }

    @Test
    public void aRingingCallReachesTheBandWithItsNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PetraUtil.initApplication(app);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        final BandSimulator band = BandSimulator.get(app);
        band.setBonded(true);
        AppSettings.GetInstance().setLastDeviceAddress(BandSimulator.ADDRESS, false);
        HashMap<SyncItem, String> calls = new HashMap<>();
        calls.put(SyncItem.isEnabled, "true");
        LinkedHashMap<String, HashMap<SyncItem, String>> checked = new LinkedHashMap<>();
        checked.put("watch_app_key_phone", calls);
        AppSettings.GetInstance().setNotificationCheckedMap(BandSimulator.ADDRESS, checked);
        // The user has given the companion notification access (the pairing wizard asks for it).
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());

        Robolectric.buildService(CompanionService.class).create();
        assertTrue("connected to the band", waitFor(ConnectionUtils.getInstance()::isConnected));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        // The listener reports the idle state as it registers, then the ringing call.
        assertTrue("the band was told of the call",
                waitFor(() -> band.received("req.update_state") != null
                        && "RINGING".equals(band.received("req.update_state").optString("state"))));
        assertEquals("5550100", band.received("req.update_state").getString("number"));
    }
}
