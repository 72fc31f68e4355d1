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
 * A14: the band's bug report, as the band's home screen opens it: the companion's logs are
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
            // A log the companion saved earlier (the band's, from its last sync).
            Files.write(new File(CommonUtils.getLogSaveZipPath(app, false), "band_log.txt").toPath(),
                    "band up\n".getBytes(StandardCharsets.UTF_8));

            Intent open = new Intent().setComponent(new ComponentName(app, "com.htc.bugreport.core.ui.BugreportActivity"))
                    .putExtra("com.htc.bugreport.EXTRA_ACCESSORY_TYPE", 0);
            BugreportActivity screen = Robolectric.buildActivity(BugreportActivity.class, open).setup().get();
            assertTrue("the logs are collected", waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
            ((EditText) screen.findViewById(BugreportResources.id.editEmail)).setText("ann@example.com");
            ((RadioButton) screen.findViewById(BugreportResources.id.radioCategoryBug)).performClick();
            ((RadioButton) screen.findViewById(BugreportResources.id.radioOccFrequent)).performClick();
            ((EditText) screen.findViewById(BugreportResources.id.editFeedback)).setText("Steps stop syncing");
            RatingBar rating = (RatingBar) screen.findViewById(BugreportResources.id.ratingBar);
            rating.setRating(4);
            screen.findViewById(BugreportResources.id.buttonSubmit).performClick();

            String[] earlier = new File(folder, "bugreports").list();
            File report = new File(folder, "bugreports/" + ((earlier == null ? 0 : earlier.length) + 1));
            assertTrue("the report reached the server", waitFor(() -> new File(report, "band_log.txt").isFile()));
            JsonObject details = JsonParser.parseString(new String(Files.readAllBytes(new File(report, "report.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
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
            Files.write(new File(CommonUtils.getLogSaveZipPath(app, false), "band_log.txt").toPath(),
                    "band up\n".getBytes(StandardCharsets.UTF_8));
            BugreportActivity screen = Robolectric.buildActivity(BugreportActivity.class).setup().get();
            assertTrue("the logs are collected", waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
            ((EditText) screen.findViewById(BugreportResources.id.editEmail)).setText("ann@example.com");
            ((RadioButton) screen.findViewById(BugreportResources.id.radioCategorySuggestion)).performClick();
            ((RadioButton) screen.findViewById(BugreportResources.id.radioOccAlways)).performClick();
            ((EditText) screen.findViewById(BugreportResources.id.editFeedback)).setText("Sleep shows no data");
            ((RatingBar) screen.findViewById(BugreportResources.id.ratingBar)).setRating(2);
            screen.findViewById(BugreportResources.id.buttonSubmit).performClick();
            assertTrue("a retry is offered", waitFor(() -> {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return !(dialog instanceof ProgressDialog) && dialog.isShowing();
            }));

            System.setProperty(BugreportManager.SERVER_PROPERTY, service.getBaseUrl());
            String[] earlier = new File(folder, "bugreports").list();
            File report = new File(folder, "bugreports/" + ((earlier == null ? 0 : earlier.length) + 1));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue("the retried report reached the server", waitFor(() -> new File(report, "band_log.txt").isFile()));
            JsonObject details = JsonParser.parseString(new String(Files.readAllBytes(new File(report, "report.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals("Sleep shows no data", details.get("feedback").getAsString());
        } finally {
            service.stop();
        }
    }
}
