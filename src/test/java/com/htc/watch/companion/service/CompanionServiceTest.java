package com.htc.watch.companion.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.htc.comm.bt.BandSimulator;
import com.htc.watch.appmessages.system.BatteryInfo;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.ConnectionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The companion's transport: the service connects to the paired band (the stand-in behind the
 * transport), a request the home screen sends goes out over the channel, and the band's answer
 * comes back through the dispatcher into the companion's settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CompanionServiceTest {

    private static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        return condition.call();
    }

    @Test
    public void serviceConnectsToThePairedBandAndCarriesARequestAndItsAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PetraUtil.initApplication(app);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        BandSimulator.get(app).setBonded(true);
        AppSettings.GetInstance().setLastDeviceAddress(BandSimulator.ADDRESS, false);
        AppSettings.GetInstance().setBatteryIsCharging(BandSimulator.ADDRESS, -1);

        Robolectric.buildService(CompanionService.class).create();
        final ConnectionUtils conn = ConnectionUtils.getInstance();
        assertTrue("connected to the band", waitFor(conn::isConnected));

        conn.sendAppMessage(new BatteryInfo());
        assertTrue("the band's answer reached the settings",
                waitFor(() -> AppSettings.GetInstance().getBatteryIsCharging(BandSimulator.ADDRESS) == 0));
        assertEquals(BandSimulator.ADDRESS, conn.getActivePeerAddress());
    }
}
