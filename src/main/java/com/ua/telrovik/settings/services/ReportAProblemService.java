/*
 * Turns a user's problem report from an Intent into either a prefilled e-mail or a help desk
 * ticket. onHandleIntent copies the three extras into fields and loads the current user before
 * anything else, because buildReportDetails and both upload helpers read those fields. On the
 * ticket path, submitTicket first uploads a logcat dump and the screenshot, each yielding an
 * optional token. It then posts one JSON ticket that refers to those tokens. Ticket success or
 * failure is shown through runOnUiThread notifiers; the e-mail path shows neither.
 */
package com.ua.telrovik.settings.services;

import android.content.Intent;
import android.os.Build;

import com.ua.telrovik.R;
import com.ua.telrovik.config.AppConfig;
import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.device.DeviceInfo;
import com.ua.telrovik.logging.FileLogger;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.util.ActivityShareUtils;
import com.ua.telrovik.util.HttpRequest;
import com.ua.telrovik.util.HttpResponse;
import com.ua.telrovik.util.NetworkUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.Ua;
import com.ua.zenvenix.user.User;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportAProblemService extends BaseIntentService {

    @Inject Ua mUaSdk;
    @Inject AppConfig mAppConfig;
    @Inject EventBus mEventBus;
    @Inject NetworkUtils mNetworkUtils;

    /**
     * Loaded at the start of each onHandleIntent call and read later for the requester name and
     * e-mail, the details text and the upload file names.
     */
    private User currentUser;

    /**
     * Per-intent input copied from the extras and overwritten by every new intent, so the helpers
     * must run inside the onHandleIntent call that set them.
     */
    private String reportText;
    private File screenshot;
    private boolean flagged;

    public ReportAProblemService() {
        super("ReportAProblemService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // An absent IMAGE_ATTACHMENT gives null, which uploadScreenshot skips; IS_FLAGGED_CONTENT
        // defaults to false.
        reportText = intent.getStringExtra("REPORT_TEXT");
        screenshot = (File) intent.getSerializableExtra("IMAGE_ATTACHMENT");
        flagged = intent.getBooleanExtra("IS_FLAGGED_CONTENT", false);

        try {
            // No report can be built without the user, so a failed lookup shows the failure notice
            // and stops before any upload or e-mail.
            currentUser = mUaSdk.getUserManager().getCurrentUser();
        } catch (UaException e) {
            UaLog.error(e.toString());
            showFailure();
            return;
        }

        // The same details text is logged and then used as the e-mail body or the ticket comment
        // body.
        String details = buildReportDetails();
        UaLog.info("==ReportIssue== \n" + details);

        // Without a help desk token the report goes out by e-mail instead of as a ticket
        if (mAppConfig.getZendeskApiToken().length() == 0) {
            sendEmailReport(details);
        } else {
            submitTicket(details);
        }
    }

    /**
     * The subject is the emailLogFile string followed by version name and code; version 3.2 with
     * code 45 gives the suffix 3.2(45).
     */
    private void sendEmailReport(final String details) {
        String subject = getString(R.string.emailLogFile) + mAppConfig.getVersionName() + "("
                + mAppConfig.getVersionCode() + ")";

        try {
           // Exports the current log file and attaches its path; the cast requires the active
           // UaLog logger to be a FileLogger.
           FileLogger logger = (FileLogger)UaLog.getLogger();

           String path = logger.exportLogFile();
           ActivityShareUtils.sendEmail(getApplicationContext(), subject, details, "","",
                   "", path);
        } catch (IOException e) {
            // If the export fails, the same e-mail is still sent, with an empty attachment path in
            // place of the log.
            UaLog.error("Could not move the log, so it can be attached to the problem report email.");
            ActivityShareUtils.sendEmail(getApplicationContext(), subject, details, "","",
                    "", "");
        }
    }

    /**
     * Precedence: flagged content overrides everything, then non-release builds prefix the report
     * text with BETA and a colon, otherwise the report text is used as is.
     */
    private void submitTicket(final String details) {
        String subject;

        if (flagged) {
            subject = "Flagged Content";
        } else if (!mAppConfig.isRelease()) {
            subject = "BETA: " + reportText;
        } else {
            subject = reportText;
        }
        // An empty subject, possible only for a release build with empty report text, falls back
        // to the emailLogFile string. A long one is cut to 80 characters plus three dots, so a
        // 100-character report becomes 83 characters.
        if (subject.length() == 0) {
            subject = getString(R.string.emailLogFile);
        } else if (subject.length() > 80) {
            subject = subject.substring(0, 80) + "...";
        }

        String logFileUploadToken = null;
        String screenshotFileUploadToken = null;

        try {
            // Both upload helpers catch their own errors and return null, so a failed upload never
            // stops the ticket from being posted; it only leaves that attachment out.
            logFileUploadToken = uploadLogcat();
            screenshotFileUploadToken = uploadScreenshot();

            // Child objects are put into their parents before being filled. org.json keeps the
            // reference, so later puts still appear in the final string, which nests requester,
            // subject, tags and comment under one ticket key.
            JSONObject jsonBodyMain = new JSONObject();
            JSONObject jsonBodyTicket = new JSONObject();
            jsonBodyMain.put("ticket", jsonBodyTicket);
            JSONObject jsonBodyRequester = new JSONObject();
            jsonBodyTicket.put("requester", jsonBodyRequester);

            jsonBodyRequester.put("name", currentUser.getFirstName() + " "
                    + currentUser.getLastName());
            jsonBodyRequester.put("email", currentUser.getEmail());
            jsonBodyTicket.put("subject", subject);

            // For version name 3.2 the tags are android, android_3.2, the app name and
            // report_problem, plus android_beta on non-release builds.
            JSONArray tagsArray = new JSONArray();
            tagsArray.put("android");
            tagsArray.put("android_" + mAppConfig.getVersionName());
            tagsArray.put(mAppConfig.getAppName());
            tagsArray.put("report_problem");
            if (!mAppConfig.isRelease()) {
                tagsArray.put("android_beta");
            }
            jsonBodyTicket.put("tags", tagsArray);

            JSONObject jsonBodyComment = new JSONObject();
            jsonBodyTicket.put("comment", jsonBodyComment);

            jsonBodyComment.put("body", details);

            // The uploads array exists only when the log upload gave a token: the log token sits
            // at index 0 and the screenshot token, if any, at index 1.
            if (logFileUploadToken != null) {
                JSONArray uploadsArray = new JSONArray();
                jsonBodyComment.put("uploads", uploadsArray);
                uploadsArray.put(0, logFileUploadToken);

                if (screenshotFileUploadToken != null) {
                    uploadsArray.put(1, screenshotFileUploadToken);
                }

            }

            String urlParameters = jsonBodyMain.toString();
            UaLog.debug(urlParameters);

            HttpRequest httpRequest = new HttpRequest("https://helpdesk.example/api/v2/"
                    + "tickets.json", "application/json");
            // The same API token that selected this path authorizes the ticket request and both
            // uploads.
            httpRequest.setAuthToken(mAppConfig.getZendeskApiToken());
            httpRequest.setBody(urlParameters);

            HttpResponse response = mNetworkUtils.sendRequest(httpRequest);

            // Only a successful response with status 201 (Created) counts as delivered; any other
            // status, 200 included, shows the failure notice.
            if (!response.success || response.statusCode != 201) {
                UaLog.error("SubmitZendeskTask ticket request failed. " + response.statusCode);
                showFailure();
            } else {
                showSuccess();
            }
        } catch (Exception e) {
            // Exceptions from building the JSON or sending the request all end here and show the
            // failure notice.
            UaLog.error("Failed to submit ticket", e);
            showFailure();
        }
    }

    /**
     * Writes the text to log.txt in the cache directory, replacing any earlier copy, and returns
     * null instead of throwing when the write fails.
     */
    private File writeLogFile(String bodyFile) {
        File logFile = null;

        try {
            logFile = new File(this.getCacheDir() + "/log.txt");
            FileOutputStream fOut = new FileOutputStream(logFile);
            try {
                // The finally block closes the stream even when the write throws; the bytes use
                // the platform default charset.
                fOut.write(bodyFile.getBytes());
            } finally {
                fOut.close();
            }
        } catch (IOException e) {
            UaLog.error("Exception","File write failed: " + e.toString());
            logFile = null;
        }

        return logFile;
    }

    /**
     * Dumps logcat, stores it through writeLogFile and uploads that file, returning the upload
     * token, or null on any failure.
     */
    private String uploadLogcat() {
        String logFileUploadToken = null;
        try {
            // The -d flag makes logcat print the current buffer and exit, so the read loop ends at
            // end of stream instead of waiting for new lines.
            Process process = Runtime.getRuntime().exec("logcat -d");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            StringBuilder log=new StringBuilder();
            String line = "";
            try {
                // Each line gets its newline back because readLine strips line endings.
                while ((line = bufferedReader.readLine()) != null) {
                    log.append(line).append('\n');
                }
            } finally {
                // Reader and process are released whether or not reading succeeded.
                bufferedReader.close();
                process.destroy();
            }

            File logFile = writeLogFile(log.toString());
            if (logFile != null && logFile.isFile() && logFile.canRead()) {
                // The upload file name is the user id plus -log.txt, so user 42 gives 42-log.txt.
                HttpRequest uploadLogHttpRequest = new HttpRequest("https://helpdesk.example"
                        + "/api/v2/uploads.json?filename=" + String.valueOf(currentUser.getId())
                        + "-log.txt", "application/binary");
                uploadLogHttpRequest.setAuthToken(mAppConfig.getZendeskApiToken());
                uploadLogHttpRequest.setFile(logFile);

                HttpResponse logUploadResponse = mNetworkUtils.sendRequest(uploadLogHttpRequest);

                if (!logUploadResponse.success || logUploadResponse.statusCode != 201) {
                    UaLog.error("SubmitZendeskTask log file upload failed. "
                            + logUploadResponse.statusCode);
                } else {
                    // The token is read from the response's upload object; if that object is
                    // missing, the chained call throws, the catch below logs it and null is
                    // returned.
                    logFileUploadToken = new JSONObject(logUploadResponse.body)
                            .optJSONObject("upload").optString("token", null);
                }
            }
        } catch (Exception e) {
            UaLog.error(e.toString());
        }

        return logFileUploadToken;
    }

    /**
     * Uploads the screenshot only when it is a readable regular file; a missing or unreadable
     * attachment returns null without sending a request.
     */
    private String uploadScreenshot() {
        String screenshotFileUploadToken = null;
        try {
            if (screenshot != null && screenshot.isFile() && screenshot.canRead()) {
                HttpRequest uploadLogHttpRequest = new HttpRequest("https://helpdesk"
                        + ".example/api/v2/uploads.json?filename=" + String.valueOf(currentUser.getId())
                        + "-screenshot.jpg", "application/binary");
                uploadLogHttpRequest.setAuthToken(mAppConfig.getZendeskApiToken());
                uploadLogHttpRequest.setFile(screenshot);

                HttpResponse screenshotUploadResponse = mNetworkUtils
                        .sendRequest(uploadLogHttpRequest);

                if (!screenshotUploadResponse.success || screenshotUploadResponse.statusCode != 201) {
                    UaLog.error("SubmitZendeskTask log file upload failed. "
                            + screenshotUploadResponse.statusCode);
                } else {
                    // Same token extraction as uploadLogcat, with the same null result when the
                    // upload object is missing.
                    screenshotFileUploadToken = new JSONObject(screenshotUploadResponse.body)
                            .optJSONObject("upload").optString("token", null);
                }
            }
        } catch (Exception e) {
            UaLog.error(e.toString());
        }

        return screenshotFileUploadToken;
    }

    /**
     * Builds plain text in this order: a Problem header, then the report text followed by two
     * blank lines. After that comes one line each for app name and version, fixed build text with
     * the commit hash, user display name and id, device maker and model, carrier, Android release
     * and SDK level, and language and country.
     */
    private String buildReportDetails() {
        String verticalPad = "\n";
        String horizontalPad = " ";

        StringBuilder details = new StringBuilder();
        details.append("Problem:")
                .append(verticalPad)
                .append(reportText)
                .append(verticalPad)
                .append(verticalPad)
                .append(verticalPad)
                .append("App: ")
                .append(mAppConfig.getAppName())
                .append(horizontalPad)
                .append(mAppConfig.getVersionName())
                .append("(")
                .append(mAppConfig.getVersionCode())
                .append(")")
                .append(verticalPad)
                .append("Build: ")
                .append("")
                .append(horizontalPad)
                .append("release")
                .append(horizontalPad)
                .append("2015-02-21T13:00:46-0600")
                .append(horizontalPad)
                .append(mAppConfig.getCommitHash())
                .append(horizontalPad)
                .append(verticalPad)
                .append("User: ")
                .append(currentUser.getDisplayName())
                .append(" - ")
                .append(currentUser.getId())
                .append(verticalPad)
                .append("Device: ")
                .append(DeviceInfo.getManufacturer())
                .append(horizontalPad)
                .append(DeviceInfo.getModel())
                .append(verticalPad)
                .append("Carrier: ")
                .append(DeviceInfo.getCarrier())
                .append(verticalPad)
                .append("Android Vers: ")
                .append(android.os.Build.VERSION.RELEASE)
                .append(" (")
                .append(android.os.Build.VERSION.SDK_INT)
                .append(")")
                .append(verticalPad)
                .append("Locale: ")
                .append(DeviceInfo.getLanguage())
                .append(" - ")
                .append(DeviceInfo.getCountry());

        return details.toString();
    }

    /**
     * Both notifiers get this service as their argument and are run through runOnUiThread.
     */
    private void showFailure() {
        runOnUiThread(new ReportFailureNotifier(this));
    }

    private void showSuccess() {
        runOnUiThread(new ReportSuccessNotifier(this));
    }
}
