package com.htc.bugreport.core;

import android.content.Context;

import com.htc.common.LibraryConfig;
import com.htc.watch.companion.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Collects the logs of a bug report (the companion's zipped logs and the band library's log) and
 * uploads the report. The report server is named by the system property SERVER_PROPERTY;
 * without one (or when it cannot be reached) the upload fails with UPLOAD_RETRY, and the user can
 * retry later.
 */
public final class BugreportManager {

    /** Names the report server (https://localhost:8443). */
    public static final String SERVER_PROPERTY = "htc.bugreport.server";

    /** The upload failed but may work later (no server, no network). */
    public static final int UPLOAD_RETRY = -100;

    /** The upload failed for good (the server refused the report, a file could not be read). */
    public static final int UPLOAD_FAILED = -1;

    private BugreportManager() {
    }

    /** The report for a device type (0 the band): a rated one, with every log file there is. */
    public static CollectResult collect(Context context, int accessoryType) {
        BugreportInfo info = new RatedBugreportInfo();
        addFiles(info, new File(CommonUtils.getLogSaveZipPath(context, true)));
        addFiles(info, new File(CommonUtils.getLogSaveZipPath(context, false)));
        addFiles(info, LibraryConfig.getLogDir());
        return new CollectResult(info);
    }

    private static void addFiles(BugreportInfo info, File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && !info.files.contains(file)) {
                info.files.add(file);
            }
        }
    }

    /** Posts the report (its details, then each file) to the report server; 0 when it took them. */
    public static int upload(Context context, BugreportInfo info) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || info == null) {
            return UPLOAD_RETRY;
        }
        try {
            JSONObject details = new JSONObject();
            details.put("email", info.reporterEmail);
            details.put("category", info.category);
            details.put("occurrence", info.occurrenceRate);
            details.put("feedback", info.feedback);
            details.put("package", context.getPackageName());
            if (info instanceof RatedBugreportInfo) {
                details.put("rating", ((RatedBugreportInfo) info).rating);
            }
            int code = post(server + "/reports", "application/json", details.toString().getBytes("UTF-8"), null);
            if (code / 100 != 2) {
                return UPLOAD_FAILED;
            }
            for (File file : info.files) {
                code = post(server + "/reports/files?name=" + file.getName(), "application/octet-stream", null, file);
                if (code / 100 != 2) {
                    return UPLOAD_FAILED;
                }
            }
            return 0;
        } catch (FileNotFoundException e) {
            return UPLOAD_FAILED;
        } catch (IOException | JSONException e) {
            return UPLOAD_RETRY;
        }
    }

    private static int post(String url, String type, byte[] body, File file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type);
        try {
            try (OutputStream out = connection.getOutputStream()) {
                if (body != null) {
                    out.write(body);
                } else {
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
