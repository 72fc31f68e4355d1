package com.htc.watch.companion.apps;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.PetraUtil;
import com.ua.telrovik.config.LocalWebService;
import com.ua.telrovik.petra.PetraManager;
import com.ua.telrovik.petra.services.PetraSyncService;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.sleep.SleepListRef;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * The app asks the band for its sleep; the band's night reaches the app's SDK through the
 * companion and the app's sync service, and is stored on the web service with its totals.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BandSleepSyncTest {

    @Test
    public void bandsNightIsStoredOnTheServiceWithItsTotals() throws Exception {
        LocalWebService web = LocalWebService.start("BandSleepSyncTest");
        final Application app = RuntimeEnvironment.getApplication();
        final Ua ua = BandTests.signIn("ann@example.com", "pw-ann");
        PetraManager petraManager = new PetraManager();
        try {
            BandTests.connect(app);
            // As the sync service's hourly task asks the band.
            PetraUtil.getPetra().requestSleepWithResponse();
            final Intent[] sleepIntent = {null};
            assertTrue("the companion handed the night to the sync service", waitFor(() -> {
                for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
                    sleepIntent[0] = next.hasExtra("sleep") ? next : sleepIntent[0];
                }
                return sleepIntent[0] != null;
            }));
            Robolectric.buildService(PetraSyncService.class, sleepIntent[0]).create().startCommand(0, 1);

            final SleepListRef lastWeek = SleepListRef.getBuilder()
                    .setTargetStartDateTime(new Date(System.currentTimeMillis() - 7 * 86400000L)).build();
            assertTrue("the night is stored on the service", waitFor(() -> LocalWebService.inBackground(
                    () -> ua.getSleepManager().fetchSleepList(lastWeek).getSize() == 1)));
            Sleep night = LocalWebService.inBackground(() -> ua.getSleepManager().fetchSleepList(lastWeek).get(0));
            // The band's night: 23:00 to 07:00, awake from 06:50, five 90-minute cycles with 45 minutes of deep sleep each.
            assertEquals(Integer.valueOf(470 * 60), night.getAggregates().getTotalSleep());
            assertEquals(Integer.valueOf(5 * 45 * 60), night.getAggregates().getDeepSleep());
        } finally {
            petraManager.clearListeners();
            web.stop();
        }
    }
}
