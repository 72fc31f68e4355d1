package com.ua.dalvovex.hrm.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.htc.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The heart-rate monitor's firmware check-in and files. The check-in posts the monitor's product,
 * model, serial number and firmware version as JSON; the answer says whether it succeeded and,
 * when a version is on offer, where to download it. The offer is stored in DeviceInfo.
 */
public class FirmwareManager {

    private static final String TAG = "FirmwareManager";
    private static final FirmwareManager INSTANCE = new FirmwareManager();

    /** Names the check-in server's scheme and host (https://localhost:8443) in place of the code's. */
    public static final String CHECKIN_SERVER_PROPERTY = "ua.hrm.fota.server";

    /** The battery level (percent) below which the monitor is not updated. */
    public static final int MIN_BATTERY_LEVEL = 30;

    /** What the check-in tells about the monitor. */
    public static class FirmwareInfo {
        public String product;
        public String buildType;
        public String fotaLevel;
        public String deviceModel;
        public String forceCheck;
        public String firmwareVersion;
        public boolean hasVersion;
        public String serialNumber;
        public boolean hasSerialNumber;
        public String language;
        public String checkinType;
        public String backgroundCheck;
    }

    private Context context;

    public static FirmwareManager getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A check needs a paired monitor. */
    public boolean isReadyToCheck() {
        return !TextUtils.isEmpty(DeviceInfo.getInstance().getDeviceAddress());
    }

    public String buildRequestBody(boolean pretty, FirmwareInfo info) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("product", info.product);
        body.put("build_type", info.buildType);
        body.put("fota_level", info.fotaLevel);
        body.put("model", info.deviceModel);
        body.put("force_check", info.forceCheck);
        body.put("language", info.language);
        body.put("checkin_type", info.checkinType);
        body.put("background_check", info.backgroundCheck);
        if (info.hasVersion) {
            body.put("firmware_version", info.firmwareVersion);
        }
        if (info.hasSerialNumber) {
            body.put("serial_number", info.serialNumber);
        }
        return pretty ? body.toString(2) : body.toString();
    }

    /** Posts the JSON body and returns the answer's body. */
    public String postRequest(String url, String body, boolean json) throws IOException {
        String server = System.getProperty(CHECKIN_SERVER_PROPERTY);
        URL address = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) (server == null ? address
                : new URL(server + address.getFile())).openConnection();
        try {
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", json ? "application/json" : "text/plain");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("Check-in answered " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                response.write(buffer, 0, read);
            }
            in.close();
            return response.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the answer ({"status":"ok", "checkin_interval":..., "update":{url, version_name,
     * version_number, target_version, md5, size_kb, type, notice}}) and stores its offer.
     *
     * @return whether the check-in succeeded, and the download address (empty without an offer)
     */
    public Pair<Boolean, String> parseResponse(JSONObject response) {
        if (!"ok".equals(response.optString("status"))) {
            return Pair.create(false, "");
        }
        DeviceInfo info = DeviceInfo.getInstance();
        JSONObject update = response.optJSONObject("update");
        String interval = response.optString("checkin_interval", null);
        if (update == null || TextUtils.isEmpty(update.optString("url"))) {
            info.clearUpdateInfo();
            info.setUpdateInfo(null, null, null, null, null, 0, 0, null, interval);
            return Pair.create(true, "");
        }
        String url = update.optString("url");
        info.setUpdateInfo(url, update.optString("version_name"), update.optString("version_number"),
                update.optString("target_version"), update.optString("md5"), (float) update.optDouble("size_kb", 0),
                update.optInt("type", DeviceInfo.UPDATE_TYPE_OPTIONAL), update.optString("notice"), interval);
        return Pair.create(true, url);
    }

    public void logEvent(String event, String value) {
        Logger.info(TAG, "FOTA event " + event + " " + value);
    }

    /** Where the downloaded firmware package is kept. */
    public String getFirmwarePath() {
        File folder = new File(context.getFilesDir(), "ch_fota");
        if (!folder.exists() && !folder.mkdirs()) {
            Logger.error(TAG, "Cannot create " + folder);
        }
        return new File(folder, "firmware.zip").getPath();
    }

    /** Unpacks the image entry of the package folder/zipName to folder/entryName. */
    public boolean extractFirmware(String folder, String zipName, String entryName) {
        ZipInputStream zip = null;
        try {
            zip = new ZipInputStream(new java.io.FileInputStream(new File(folder, zipName)));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory() && (entry.getName().equals(entryName) || entry.getName().endsWith(".bin"))) {
                    OutputStream out = new FileOutputStream(new File(folder, entryName));
                    try {
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = zip.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                    }
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            Logger.error(TAG, "extractFirmware failed", e);
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                    // nothing left to release
                }
            }
        }
    }

    public void clearFirmwareFiles() {
        if (context == null) {
            return;
        }
        File[] files = new File(context.getFilesDir(), "ch_fota").listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Logger.warn(TAG, "Cannot delete " + file);
                }
            }
        }
    }

    public boolean hasEnoughBattery(int batteryLevel) {
        return batteryLevel >= MIN_BATTERY_LEVEL;
    }
}
