package com.htc.bugreport.core.ui;

import static com.htc.watch.companion.BandTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.htc.bugreport.core.BugreportManager;
import com.htc.bugreport.core.BugreportResources;
import com.htc.watch.companion.utils.CommonUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import server.WebService;

/**
 * The band's bug report, as the band's home screen opens it: the companion's logs are
 * collected, the user fills in and rates the report, and the report with its logs reaches the
 * report server (the replacement on this machine).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BugreportActivityTest {

    @Test
    public void aRatedReportAndTheLogsReachTheReportServer() throws Exception {
        File folder = new File("target/BugreportActivityTest");
        WebService service = WebService.start(0, folder);
        try {
            service.trustInThisJvm();
            System.setProperty(BugreportManager.SERVER_PROPERTY, service.getBaseUrl());
            Application app = RuntimeEnvironment.getApplication();
            saveBandLog(app);

            Intent open = new Intent().setComponent(new ComponentName(app, "com.htc.bugreport.core.ui.BugreportActivity"))
                    .putExtra("com.htc.bugreport.EXTRA_ACCESSORY_TYPE", 0);
            BugreportActivity screen = Robolectric.buildActivity(BugreportActivity.class, open).setup().get();
            assertTrue("the logs are collected", waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
            submit(screen, BugreportResources.id.radioCategoryBug, BugreportResources.id.radioOccFrequent,
                    "Steps stop syncing", 4);

            File report = nextReport(folder);
            assertTrue("the report reached the server", waitFor(() -> new File(report, "band_log.txt").isFile()));
            JsonObject details = details(report);
            assertEquals("ann@example.com", details.get("email").getAsString());
            assertEquals(0, details.get("category").getAsInt());
            assertEquals(1, details.get("occurrence").getAsInt());
            assertEquals("Steps stop syncing", details.get("feedback").getAsString());
            assertEquals(4.0, details.get("rating").getAsDouble(), 0.01);
            assertEquals("band up\n", new String(Files.readAllBytes(new File(report, "band_log.txt").toPath()), StandardCharsets.UTF_8));
        } finally {
            service.stop();
        }
    }

    @Test
    public void aReportWhoseUploadMayBeRetriedReachesTheServerOnRetry() throws Exception {
        File folder = new File("target/BugreportActivityTest");
        WebService service = WebService.start(0, folder);
        try {
            service.trustInThisJvm();
            // No report server named yet: the first upload fails with the code that offers a retry.
            System.clearProperty(BugreportManager.SERVER_PROPERTY);
            Application app = RuntimeEnvironment.getApplication();
            saveBandLog(app);
            BugreportActivity screen = Robolectric.buildActivity(BugreportActivity.class).setup().get();
            assertTrue("the logs are collected", waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
            submit(screen, BugreportResources.id.radioCategorySuggestion, BugreportResources.id.radioOccAlways,
                    "Sleep shows no data", 2);
            assertTrue("a retry is offered", waitFor(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return !(dialog instanceof ProgressDialog) && dialog.isShowing();
            }));

            System.setProperty(BugreportManager.SERVER_PROPERTY, service.getBaseUrl());
            File report = nextReport(folder);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue("the retried report reached the server", waitFor(() -> new File(report, "band_log.txt").isFile()));
            JsonObject details = details(report);
            assertEquals("Sleep shows no data", details.get("feedback").getAsString());
        } finally {
            service.stop();
        }
    }

    /** A log the companion saved earlier (the band's, from its last sync). */
    private static void saveBandLog(Application app) throws Exception {
        Files.write(new File(CommonUtils.getLogSaveZipPath(app, false), "band_log.txt").toPath(),
                "band up\n".getBytes(StandardCharsets.UTF_8));
    }

    /** Fills in the report as ann@example.com, rates it and submits it. */
    private static void submit(BugreportActivity screen, int categoryId, int occurrenceId, String feedback, float rating) {
        ((EditText) screen.findViewById(BugreportResources.id.editEmail)).setText("ann@example.com");
        ((RadioButton) screen.findViewById(categoryId)).performClick();
        ((RadioButton) screen.findViewById(occurrenceId)).performClick();
        ((EditText) screen.findViewById(BugreportResources.id.editFeedback)).setText(feedback);
        ((RatingBar) screen.findViewById(BugreportResources.id.ratingBar)).setRating(rating);
        screen.findViewById(BugreportResources.id.buttonSubmit).performClick();
    }

    /** The folder the report server gives the next report. */
    private static File nextReport(File folder) {
        String[] earlier = new File(folder, "bugreports").list();
        return new File(folder, "bugreports/" + ((earlier == null ? 0 : earlier.length) + 1));
    }

    private static JsonObject details(File report) throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(new File(report, "report.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
