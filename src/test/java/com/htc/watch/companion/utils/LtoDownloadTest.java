package com.htc.watch.companion.utils;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.htc.comm.bt.BandSimulator;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.service.CompanionService;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;

import server.WebService;

/**
 * Once the band connects, the companion schedules the GPS assistance data; when the alarm
 * fires it downloads the data from its host (the replacement on this machine), offers it to the
 * band with its date, and sends the file when the band asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LtoDownloadTest {

    @Test
    public void assistanceDataIsFetchedAfterConnectingAndReachesTheBand() throws Exception {
        File folder = new File("target/LtoDownloadTest");
        WebService service = WebService.start(0, folder);
        try {
            service.trustInThisJvm();
            System.setProperty(LTODownloadManager.LTO_SERVER_PROPERTY, service.getBaseUrl());
            File lto = new File(folder, "assistance/2day/glo/v2/latest/lto2.dat");
            lto.getParentFile().mkdirs();
            byte[] data = new byte[16 * 1024];
            new Random(3).nextBytes(data);
            Files.write(lto.toPath(), data);
            long published = System.currentTimeMillis() / 60000 * 60000 - 3600000;
            lto.setLastModified(published);

            // The phone has room for the data.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
            Application app = RuntimeEnvironment.getApplication();
            // As in a new process: no download manager yet (not one made on an earlier test's service).
            java.lang.reflect.Field manager = CompanionService.class.getDeclaredField("_ltoDownlaodManager");
            manager.setAccessible(true);
            manager.set(null, null);
            final BandSimulator band = BandTests.connect(app);

            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            final ShadowAlarmManager.ScheduledAlarm[] check = {null};
            assertTrue("a download is scheduled on connecting", waitFor(() -> {
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                    if (alarm.operation != null && "com.htc.watch.companion.lto_check"
                            .equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                        check[0] = alarm;
                    }
                }
                return check[0] != null;
            }));
            check[0].operation.send();

            final String date = new SimpleDateFormat("yyyyMMddHHmm").format(new Date(published));
            assertTrue("the band was offered the data of that date", waitFor(() -> band.received("data.new_lto") != null
                    && date.equals(band.received("data.new_lto").getString("date"))));
            assertTrue("the band got the whole file", waitFor(() -> {
                JSONObject chunk = band.received("data.file_chunk");
                return chunk != null && chunk.optBoolean("last") && date.equals(chunk.optString("id"));
            }));
            JSONObject last = band.received("data.file_chunk");
            assertEquals(data.length, last.getLong("total"));
            StringBuilder md5 = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) {
                md5.append(String.format("%02x", b & 0xff));
            }
            assertEquals(md5.toString(), last.getString("md5"));
        } finally {
            service.stop();
        }
    }
}
