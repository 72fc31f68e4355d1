package com.htc.watch.companion.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.htc.comm.bt.BandSimulator;
import com.htc.resources.AppResources;
import com.htc.watch.companion.BandTests;
import com.htc.watch.companion.service.FirmwareUpdateService;
import com.htc.watch.companion.utils.FirmwareUpdateUtils;
import com.ua.telrovik.config.LocalWebService;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import server.WebService;

/**
 * The update row of the watch settings asks the band for its software, checks in with the
 * firmware server (the replacement on this machine, holding a newer image), opens the update
 * screen; Install downloads the image, checks its MD5 and sends it to the band, which runs it. A
 * download whose MD5 is not the offered one goes no further.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FirmwareUpdateTest {

    private static Intent nextStarted(Application app, Class<?> activity) throws Exception {
        final Intent[] found = {null};
        waitFor(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private WebService service;
    private File image;
    private Application app;

    /** The firmware server on this machine with a newer image than the band's, and the band connected. */
    @Before
    public void setUp() throws Exception {
        File folder = new File("target/FirmwareUpdateTest");
        service = WebService.start(0, folder);
        service.trustInThisJvm();
        System.setProperty(FirmwareUpdateUtils.FOTA_SERVER_PROPERTY, service.getBaseUrl());
        image = new File(folder, "firmware/band_stand_in/1.19.0.1");
        image.getParentFile().mkdirs();
        byte[] data = new byte[20000];
        new Random(9).nextBytes(data);
        Files.write(image.toPath(), data);

        app = RuntimeEnvironment.getApplication();
        BandTests.connect(app);
    }

    @After
    public void tearDown() {
        service.stop();
    }

    /** Opens the update screen, bound (as the system binds it) to the firmware update service, and taps Install. */
    private void install(Intent update) {
        FirmwareUpdateService updater = Robolectric.buildService(FirmwareUpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FirmwareUpdateService.class),
                updater.onBind(new Intent(app, FirmwareUpdateService.class)));
        UpdateAvailableActivity screen = Robolectric.buildActivity(UpdateAvailableActivity.class, update).setup().get();
        screen.findViewById(com.htc.res.R.id.install_button).performClick();
    }

    @Test
    public void theServersNewerImageIsFoundDownloadedAndInstalledOnTheBand() throws Exception {
        WatchSettingsActivity settings = Robolectric.buildActivity(WatchSettingsActivity.class).setup().get();
        ListView list = (ListView) settings.findViewById(AppResources.id.listview);
        assertTrue("the settings are listed", waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
        Intent update = nextStarted(app, UpdateAvailableActivity.class);
        assertTrue("the check found the update", update != null);
        assertEquals("1.19.0.1", FirmwareUpdateUtils.getInstance().getFirmwareVersion());

        install(update);
        Intent finished = nextStarted(app, FirmwareUpdateFinishedActivity.class);
        assertTrue("the band reported its new firmware", finished != null);
        assertEquals("1.19.0.1", finished.getStringExtra("extra_firmware_version"));
        assertEquals(FirmwareUpdateUtils.getInstance().getMD5(),
                BandSimulator.get(app).received("data.new_firmware").getString("MD5"));
        // The band has the image: the update is done and its download dropped.
        assertTrue("the upload completes", waitFor(() -> FirmwareUpdateUtils.getInstance().getFOTAStatus() == 6));
        assertFalse(FirmwareUpdateUtils.getInstance().haveFirmwareUpdate());
        assertFalse(new File(FirmwareUpdateUtils.getInstance().getDownloadPath()).exists());
    }

    @Test
    public void aDownloadThatDoesNotMatchTheOfferedMd5IsNotOfferedToTheBand() throws Exception {
        final FirmwareUpdateUtils fota = FirmwareUpdateUtils.getInstance();
        // The check-in as the settings screen makes it, for the band's software.
        final FirmwareUpdateUtils.SoftWareInfo band = new FirmwareUpdateUtils.SoftWareInfo();
        band.product = "band_stand_in";
        band.firmwareVersion = BandSimulator.FIRMWARE_VERSION;
        assertTrue(LocalWebService.inBackground(() -> fota.handleReply(new JSONObject(
                fota.doRequest("https://fota.example/fotacheckin/rest/checkin", fota.createCheckinJSON(false, band), true)))).first);
        // The image on the server changes after the offer.
        Files.write(image.toPath(), new byte[20000]);
        JSONObject offeredBefore = BandSimulator.get(app).received("data.new_firmware");

        install(new Intent(app, UpdateAvailableActivity.class));
        assertTrue("the download fails", waitFor(() -> fota.getFOTAStatus() == 5));
        assertFalse(new File(fota.getDownloadPath()).exists());
        assertSame(offeredBefore, BandSimulator.get(app).received("data.new_firmware"));
    }
}
