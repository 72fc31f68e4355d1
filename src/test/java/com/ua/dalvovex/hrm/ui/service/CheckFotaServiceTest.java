package com.ua.dalvovex.hrm.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.htc.watch.companion.PetraUtil;
import com.ua.dalvovex.hrm.ui.R;
import com.ua.dalvovex.hrm.ui.util.DeviceInfo;
import com.ua.dalvovex.hrm.ui.util.FirmwareManager;
import com.ua.dalvovex.hrm.ui.util.HrmDeviceUtils;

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
 * The daily background check of the paired monitor's firmware, as the app's device bridge
 * starts it, asks the firmware host (the replacement in stubs/server, holding 1.2.0) with the
 * monitor's cached serial number and version, and tells of the newer version in a notification;
 * once the monitor runs it, the next check withdraws the notification.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CheckFotaServiceTest {

    @Test
    public void backgroundCheckNotifiesOfANewerVersionOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File("target/devices-checkfota");
        File stored = new File(folder, "monitor-firmware/calypso_heartratemonitor/1.2.0");
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), new byte[] {1, 2, 3});
        WebService service = WebService.start(0, folder);
        service.trustInThisJvm();
        System.setProperty(FirmwareManager.CHECKIN_SERVER_PROPERTY, service.getBaseUrl());
        HrmDeviceUtils.savePairedDevice("00:11:22:AA:BB:08", "UA HR 0B08");
        DeviceInfo.getInstance().setSerialNumber("SN0B08");
        DeviceInfo.getInstance().setFirmwareVersion("1.0.0");

        PetraUtil.getPetra().startedFOTACheck();
        Intent check = shadowOf(app).getNextStartedService();
        while (!CheckFotaService.class.getName().equals(check.getComponent().getClassName())) {
            check = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(CheckFotaService.class, check).create().get().onHandleIntent(check);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification offer = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.ch_fota_update_available_title), shadowOf(offer).getContentTitle().toString());
        assertEquals("1.2.0", DeviceInfo.getInstance().getAvailableVersionName());

        DeviceInfo.getInstance().setFirmwareVersion("1.2.0");
        Robolectric.buildService(CheckFotaService.class, check).create().get().onHandleIntent(check);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        service.stop();
    }
}
