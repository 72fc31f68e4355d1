package com.htc.watch.companion.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.htc.comm.bt.BandSimulator;
import com.htc.watch.companion.PetraUtil;
import com.htc.watch.companion.service.CompanionService;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.ConnectionUtils;
import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.petra.services.PetraSyncService;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepListRef;
import com.ua.zenvenix.user.UserBuilderImpl;

import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * A6: the app asks the band for its sleep; the band's night reaches the app's SDK through the
 * companion and the app's sync service, and is stored on the web service.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BandSleepSyncTest {

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        return condition.call();
    }

    @Test
    public void bandsNightIsStoredOnTheServiceThroughTheAppsSdk() throws Exception {
        LocalWebService web = LocalWebService.start("BandSleepSyncTest");
        // As the app's start does, on the graph that now points at this machine.
        PetraManager petraManager = new PetraManager();
        try {
            BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
            java.lang.reflect.Field sdk = PetraManager.class.getDeclaredField("uaSdk");
            sdk.setAccessible(true);
            final Ua ua = (Ua) sdk.get(petraManager);
            PetraUtil.setUaSDK(ua);
            ua.getUserManager().createUser("ann@example.com", "pw-ann",
                    new UserBuilderImpl().setEmail("ann@example.com").setFirstName("Ann").build());
            ua.login("ann@example.com", "pw-ann");
            petraManager.registerListeners();

            shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
            BandSimulator.get(app).setBonded(true);
            AppSettings.GetInstance().setLastDeviceAddress(BandSimulator.ADDRESS, false);
            Robolectric.buildService(CompanionService.class).create();
            assertTrue("connected to the band", waitFor(ConnectionUtils.getInstance()::isConnected));

            PetraUtil.getPetra().requestSleepWithResponse();
            final Intent[] sleepIntent = {null};
            assertTrue("the companion handed the night to the sync service", waitFor(() -> {
                Intent next;
                while ((next = shadowOf(app).getNextStartedService()) != null) {
                    if (next.hasExtra("sleep")) {
                        sleepIntent[0] = next;
                    }
                }
                return sleepIntent[0] != null;
            }));
            Robolectric.buildService(PetraSyncService.class, sleepIntent[0]).create().startCommand(0, 1);

            final SleepListRef lastWeek = SleepListRef.getBuilder()
                    .setTargetStartDateTime(new Date(System.currentTimeMillis() - 7 * 86400000L)).build();
            assertTrue("the night is stored on the service", waitFor(() -> LocalWebService.inBackground(
                    () -> ua.getSleepManager().fetchSleepList(lastWeek).getSize() == 1)));
            Sleep night = LocalWebService.inBackground(() -> ua.getSleepManager().fetchSleepList(lastWeek).get(0));
            assertNotNull(night.getAggregates());
            assertTrue(night.getAggregates().getDeepSleep() > 0);
        } finally {
            petraManager.clearListeners();
            web.stop();
        }
    }
}
