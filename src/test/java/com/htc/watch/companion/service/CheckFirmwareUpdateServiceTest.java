package com.htc.watch.companion.service;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.htc.comm.bt.BandSimulator;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.settings.AppSettings;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.ua.telrovik.petra.PetraManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import server.WebService;

/**
 * The background check: the app's daily firmware check asks the band for its software and
 * checks in with the firmware server; a newer image there is kept as an update for the band. The
 * check runs at most once a day.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CheckFirmwareUpdateServiceTest {

    private static Intent nextCheck(Application app) {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (CheckFirmwareUpdateService.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void theDailyCheckKeepsTheServersNewerImageAsAnUpdate() throws Exception {
        File folder = new File("target/CheckFirmwareUpdateServiceTest");
        WebService service = WebService.start(0, folder);
        try {
            service.trustInThisJvm();
            System.setProperty(FirmwareUpdateUtils.FOTA_SERVER_PROPERTY, service.getBaseUrl());
            File image = new File(folder, "firmware/band_stand_in/2.0.0.1");
            image.getParentFile().mkdirs();
            Files.write(image.toPath(), new byte[4096]);

            Application app = RuntimeEnvironment.getApplication();
            BandTests.connect(app);
            // As the platform does, unbinding a connection that is not bound throws.
            shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
            // No check yet today: AppSettings is one per process and keeps the time of an earlier test's check.
            AppSettings.GetInstance().setLastFOTACheckTime(0);
            PetraManager petra = new PetraManager();
            petra.startFotaCheck();
            Intent check = nextCheck(app);
            assertNotNull("the check starts", check);
            final CheckFirmwareUpdateService checker = Robolectric.buildService(CheckFirmwareUpdateService.class, check)
                    .create().startCommand(0, 1).get();
            assertTrue("the check ends", waitFor(() -> shadowOf(checker).isStoppedBySelf()));
            assertTrue(FirmwareUpdateUtils.getInstance().haveFirmwareUpdate());
            assertEquals("2.0.0.1", FirmwareUpdateUtils.getInstance().getFirmwareVersion());
            assertEquals(2, FirmwareUpdateUtils.getInstance().getFOTAStatus());
            assertTrue(AppSettings.GetInstance().getFirmwareStatus(BandSimulator.ADDRESS).second);

            petra.startFotaCheck();
            assertNull("not twice a day", nextCheck(app));
        } finally {
            service.stop();
        }
    }
}
