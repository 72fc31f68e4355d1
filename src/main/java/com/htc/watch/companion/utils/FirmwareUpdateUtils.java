package com.htc.watch.companion.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.htc.comm.message.ChannelMessage;
import com.htc.logging.Logger;
import com.htc.watch.appmessages.system.SoftwareInfo;
import com.htc.watch.companion.CompanionApplication;
import com.htc.watch.companion.ui.CBUpdateAvailableActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The band's firmware update state and its check-in with the firmware server: the band's own
 * software, the server's newest version (its URL, size, features), where the download is kept and
 * how far the update went (FOTA status). The state is kept in preferences.
 * <p>
 * The check-in posts the band's software to the server; the reply says whether there is an update
 * ({"update", "version", "url", "size", "md5", "feature", "interval", "min_app_version"}). The system
 * property FOTA_SERVER_PROPERTY, when set, replaces the scheme and host of the server's address, so
 * that a run can point the check-in at a server on this machine.
 */
public class FirmwareUpdateUtils {

    private static final String TAG = "FirmwareUpdateUtils";

    /** Names the firmware server's scheme and host (https://localhost:8443) in place of the code's. */
    public static final String FOTA_SERVER_PROPERTY = "htc.fota.server";

    private static final String PREFS = "wardrobe_firmware_update";

    /** The firmware versions that the app can still talk to start at this one. */
    private static final int APP_VERSION = 1;

    private static final int DOWNLOAD_LATER_NOTIFICATION_ID = 1410;

    /** The newest major firmware version that this app can talk to. */
    private static final int SUPPORTED_FIRMWARE_MAJOR = 1;

    private static FirmwareUpdateUtils sInstance;

    /** Told the band's software info (extras "extra_*"). */
    public interface SWInfoRespListener {

        void onSWInfoResp(Intent intent);
    }

    /** Told the band's answer to a firmware offer; null when the band is not ready for it. */
    public interface FirmwareUpdateListener {

        void onFirmwareUpdateResp(Intent extra);
    }

    /** Told the version that the band runs after an update. */
    public interface FOTAStatusListener {

        void onFOTAStatusResp(String version);
    }

    /** Told how a check-in ended. */
    public interface CheckFOTAListener {

        void onFinish();

        void onUpdateAvailable();

        void showVersionTooLowDialog();

        void setCheckingStatus(boolean isChecking);
    }

    /** Told when the band has installed the update. */
    public interface CBFOTACompleteListener {

        void onFOTACompleted();
    }

    /** Told each step of the download and the upload to the band. */
    public interface FirmwareUpdateServiceListener {

        void showWaitDialog();

        void cancelWaitDialog();

        void showDownloadDialog(int max);

        void updateDownloadProgress(int progress);

        void downloadComplete();

        void downloadError();

        void cancelDownload();

        void showUploadDialog();

        void updateUploadProgress(int progress);

        void disableUploadDialog();

        void uploadComplete();

        void upgradeError();

        void cancelUpload();
    }

    /** The band's software, as it reported it. */
    public static class SoftWareInfo {

        public String bootloader;

        public String buildType;

        public String cid;

        public String clientVsersion;

        public String firmwareVersion;

        public String mFlag;

        public String mid;

        public String modelNumber;

        public String product;

        public String serialno;

        public String hasFota;
    }

    private final SharedPreferences mPrefs;

    private final Context mContext;

    private FirmwareUpdateUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized FirmwareUpdateUtils getInstance() {
        if (sInstance == null) {
            sInstance = new FirmwareUpdateUtils(CompanionApplication.getContext());
        }
        return sInstance;
    }

    /** Asks the band for its software info; the answer comes as resp.sw_info. */
    public static void requestSWInfo(ConnectionUtils conn) {
        if (conn == null) {
            return;
        }
        try {
            conn.sendMessage(ChannelMessage.fromJson(new JSONObject(new Gson().toJson(new SoftwareInfo(true)))));
        } catch (JSONException e) {
            Logger.error(TAG, "", e);
        }
    }

    /** The software info in an intent of SWInfoRespListener; fields whose extra is missing stay null. */
    public static SoftWareInfo setSoftWareInfo(Intent intent) {
        SoftWareInfo info = new SoftWareInfo();
        if (intent != null) {
            info.bootloader = intent.getStringExtra("extra_bootloader");
            info.buildType = intent.getStringExtra("extra_build_type");
            info.cid = intent.getStringExtra("extra_cid");
            info.clientVsersion = intent.getStringExtra("extra_client_version");
            info.firmwareVersion = intent.getStringExtra("extra_firmware_version");
            info.mFlag = intent.getStringExtra("extra_mFlag");
            info.mid = intent.getStringExtra("extra_mid");
            info.modelNumber = intent.getStringExtra("extra_model_number");
            info.product = intent.getStringExtra("extra_product");
            info.serialno = intent.getStringExtra("extra_serialno");
            info.hasFota = intent.getStringExtra("extra_has_fota");
        }
        return info;
    }

    public void saveSoftWareInfo(SoftWareInfo info) {
        mPrefs.edit().putString("sw_info", new Gson().toJson(info)).apply();
        if (info != null && !TextUtils.isEmpty(info.firmwareVersion)) {
            setLocalVersion(info.firmwareVersion);
        }
    }

    public SoftWareInfo getSavedSoftWareInfo() {
        String json = mPrefs.getString("sw_info", null);
        return json == null ? new SoftWareInfo() : new Gson().fromJson(json, SoftWareInfo.class);
    }

    /** The check-in request: the band's software and whether the check ran on its own (auto). */
    public String createCheckinJSON(boolean auto, SoftWareInfo info) throws JSONException {
        SoftWareInfo sw = info != null ? info : getSavedSoftWareInfo();
        JSONObject json = new JSONObject();
        json.put("auto", auto);
        json.put("app_version", APP_VERSION);
        json.put("serialno", sw.serialno);
        json.put("model_number", sw.modelNumber);
        json.put("product", sw.product);
        json.put("firmware_version", sw.firmwareVersion != null ? sw.firmwareVersion : getLocalVersion());
        json.put("cid", sw.cid);
        json.put("mid", sw.mid);
        json.put("build_type", sw.buildType);
        return json.toString();
    }

    /** Posts the JSON (or, without post, asks with GET) and returns the server's reply. */
    public String doRequest(String url, String json, boolean post) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(FOTA_SERVER_PROPERTY, url)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("check-in answered " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The url with the scheme and host that the system property names, when it is set. */
    static String serverUrl(String property, String url) {
        String server = System.getProperty(property);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    /**
     * Keeps what the reply offers and returns (whether there is an update, its download URL). A
     * reply that asks for a newer app sets IsShowUpdateUADialog.
     */
    public Pair<Boolean, String> handleReply(JSONObject reply) throws JSONException {
        boolean update = reply.optBoolean("update", false);
        String url = reply.optString("url", "");
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean("app_too_old", reply.optInt("min_app_version", 0) > APP_VERSION);
        if (reply.has("interval")) {
            editor.putString("checkin_interval", reply.optString("interval"));
        }
        if (update) {
            editor.putString("firmware_version", reply.optString("version", ""));
            editor.putString("download_url", url);
            editor.putString("fota_size", reply.optString("size", "0"));
            editor.putString("feature", reply.optString("feature", ""));
            editor.putString("md5", reply.optString("md5", ""));
        }
        editor.apply();
        return Pair.create(update, update ? url : "");
    }

    public boolean IsShowUpdateUADialog() {
        return mPrefs.getBoolean("app_too_old", false);
    }

    public String getCheckinInterval() {
        return mPrefs.getString("checkin_interval", null);
    }

    /** The newest firmware version that the server offers. */
    public String getFirmwareVersion() {
        return mPrefs.getString("firmware_version", "");
    }

    public String getDownloadUrl() {
        return mPrefs.getString("download_url", "");
    }

    /** The MD5 of the offered firmware image, to check the download against. */
    public String getMD5() {
        return mPrefs.getString("md5", "");
    }

    /**
     * Whether the band runs a firmware newer than this app knows (a newer major version than
     * SUPPORTED_FIRMWARE_MAJOR), so that the user is asked to update the app.
     */
    public boolean isShowPetra2NewDialog(String bandVersion) {
        if (TextUtils.isEmpty(bandVersion)) {
            return false;
        }
        try {
            return Integer.parseInt(bandVersion.split("\\.")[0].trim()) > SUPPORTED_FIRMWARE_MAJOR;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public String getFirmwareFeature() {
        return mPrefs.getString("feature", "");
    }

    /** The offered firmware's size in MB, as the server gave it. */
    public String getFOTASize() {
        return mPrefs.getString("fota_size", "0");
    }

    public float getFirmwareSize() {
        try {
            return Float.parseFloat(getFOTASize());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** The firmware version that the band runs. */
    public String getLocalVersion() {
        return mPrefs.getString("local_version", "");
    }

    public void setLocalVersion(String version) {
        mPrefs.edit().putString("local_version", version).apply();
    }

    public boolean haveFirmwareUpdate() {
        return mPrefs.getBoolean("have_update", false);
    }

    public void setHaveFirmwareUpdate(boolean have) {
        mPrefs.edit().putBoolean("have_update", have).apply();
    }

    /** The version whose image was downloaded (to getDownloadPath); empty when none is. */
    public String getDownloadFirmwareVersion() {
        return mPrefs.getString("download_version", "");
    }

    public void setDownloadFirmwareVersion(String version) {
        mPrefs.edit().putString("download_version", version).apply();
    }

    public String getDownloadPath() {
        return new File(mContext.getFilesDir(), "band_firmware.zip").getAbsolutePath();
    }

    public void deleteZipFile() {
        File file = new File(getDownloadPath());
        if (file.exists() && !file.delete()) {
            Logger.warn(TAG, "could not delete " + file);
        }
    }

    /** Whether the band's version must be checked once it has installed an upload. */
    public boolean getCheckFWUpdateComplete() {
        return mPrefs.getBoolean("check_complete", false);
    }

    public void setCheckFWUpdateComplete(boolean check) {
        mPrefs.edit().putBoolean("check_complete", check).apply();
    }

    /** 1 no update, 2 update available, 3 downloading, 4 uploading to the band. */
    public int getFOTAStatus() {
        return mPrefs.getInt("fota_status", 1);
    }

    public void setFOTAStatus(int status) {
        mPrefs.edit().putInt("fota_status", status).apply();
    }

    public long getStartedFOTATime() {
        return mPrefs.getLong("fota_started", 0);
    }

    public void setStartedFOTATime(long time) {
        mPrefs.edit().putLong("fota_started", time).apply();
    }

    public String getUpdateAvailableSubContent() {
        return mPrefs.getString("sub_content", "");
    }

    public void setUpdateAvailableSubContent(String content) {
        mPrefs.edit().putString("sub_content", content).apply();
    }

    public boolean isFirstPair() {
        return mPrefs.getBoolean("first_pair", true);
    }

    public void setFirstPair(boolean first) {
        mPrefs.edit().putBoolean("first_pair", first).apply();
    }

    public void setFirmwareUpdateNotificationEnabled(boolean enabled) {
        mPrefs.edit().putBoolean("notification_enabled", enabled).apply();
    }

    /** A download-later notification is shown when allowed and an update waits. */
    public boolean shouldShowUpdateNotification() {
        return mPrefs.getBoolean("notification_enabled", true) && haveFirmwareUpdate();
    }

    /** Tells the user that an update waits; the notification opens the update screen. */
    public void createDownloadLaterNotification() {
        Intent intent = new Intent(mContext, CBUpdateAvailableActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent content = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(getFirmwareVersion())
                .setContentText(getFirmwareFeature())
                .setContentIntent(content)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(DOWNLOAD_LATER_NOTIFICATION_ID, builder.build());
        }
    }

    /** Records one step of an update (the event and its detail) in the companion's log. */
    public void sendExtraMSG(String event, String detail) {
        Logger.info(TAG, "firmware update: " + event + (TextUtils.isEmpty(detail) ? "" : " (" + detail + ")"));
    }

    /** Records an update's result, status and error code, in the companion's log. */
    public void sendMessage(Context context, String status, String errorCode) {
        sendExtraMSG(status, errorCode);
    }
}
