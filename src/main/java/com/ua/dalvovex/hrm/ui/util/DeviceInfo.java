package com.ua.dalvovex.hrm.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the phone keeps about the paired chest heart-rate monitor (address, name, serial number,
 * firmware) and about its firmware update (the last check, the version on offer, the download,
 * and the state of an update), in the app's preferences. Before init every value reads as unset.
 */
public class DeviceInfo {

    private static final String PREFS = "ch_device_info";
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    /** Update types of the version on offer: 1 optional, 2 mandatory. */
    public static final int UPDATE_TYPE_OPTIONAL = 1;
    public static final int UPDATE_TYPE_MANDATORY = 2;

    private SharedPreferences prefs;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    static void init(Context context) {
        INSTANCE.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    private void put(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    private boolean getBoolean(String key) {
        return prefs != null && prefs.getBoolean(key, false);
    }

    private void put(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    private long getLong(String key) {
        return prefs == null ? 0 : prefs.getLong(key, 0);
    }

    private int getInt(String key) {
        return prefs == null ? 0 : prefs.getInt(key, 0);
    }

    private void remove(String... keys) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    // The paired monitor

    void setDevice(String address, String name) {
        put("address", address);
        put("name", name);
    }

    public String getDeviceAddress() {
        return getString("address");
    }

    public String getAddress() {
        return getDeviceAddress();
    }

    public String getDeviceName() {
        return getString("name");
    }

    /** The monitor's identity in the app: its address, empty when none is paired. */
    public String getDeviceId() {
        String address = getDeviceAddress();
        return address == null ? "" : address;
    }

    public String getModelName() {
        return TextUtils.isEmpty(getDeviceAddress()) ? null : "UA HR";
    }

    public List<String> getPairedDevices() {
        String address = getDeviceAddress();
        return TextUtils.isEmpty(address) ? Collections.<String>emptyList() : new ArrayList<>(Collections.singletonList(address));
    }

    public String getSerialNumber() {
        return getString("serial");
    }

    public void setSerialNumber(String serialNumber) {
        put("serial", serialNumber);
    }

    public String getFirmwareVersion() {
        return getString("firmware");
    }

    public void setFirmwareVersion(String version) {
        put("firmware", version);
    }

    /** The version the monitor runs: its firmware version. */
    public String getCurrentVersion() {
        return getFirmwareVersion();
    }

    /** Forgets the monitor and everything about its updates. */
    public void clear() {
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    // The check for updates

    public long getLastFotaCheckTime() {
        return getLong("last_check_time");
    }

    public void setLastCheckTime(long time) {
        if (prefs != null) {
            prefs.edit().putLong("last_check_time", time).apply();
        }
    }

    public void setChecked(boolean checked) {
        put("checked", checked);
    }

    public void setCheckCompleted(boolean completed) {
        put("check_completed", completed);
    }

    public void setHasFirmwareInfo(boolean has) {
        put("has_firmware_info", has);
    }

    public void setErrorCode(int errorCode) {
        if (prefs != null) {
            prefs.edit().putInt("error_code", errorCode).apply();
        }
    }

    public int getErrorCode() {
        return getInt("error_code");
    }

    /** Seconds between background checks, as the server gave them. */
    public String getCheckinInterval() {
        return getString("checkin_interval");
    }

    public void resetCheckState() {
        remove("checked", "check_completed", "error_code");
    }

    // The version on offer

    /** Stores the version that the check-in offered. */
    public void setUpdateInfo(String downloadUrl, String versionName, String versionNumber, String targetVersion,
                              String md5, float sizeKb, int updateType, String notice, String checkinInterval) {
        if (prefs != null) {
            prefs.edit().putString("download_url", downloadUrl).putString("version_name", versionName)
                    .putString("version_number", versionNumber).putString("target_version", targetVersion)
                    .putString("md5", md5).putFloat("size_kb", sizeKb).putInt("update_type", updateType)
                    .putString("notice", notice).putString("checkin_interval", checkinInterval).apply();
        }
    }

    /** Whether a finished check's answer waits to be shown (FotaService marks it with setUpdateAvailable). */
    public boolean hasUpdateInfo() {
        return getBoolean("update_available");
    }

    public String getDownloadUrl() {
        return getString("download_url");
    }

    public String getAvailableVersionName() {
        return getString("version_name");
    }

    public String getAvailableVersionNumber() {
        return getString("version_number");
    }

    public String getTargetVersion() {
        return getString("target_version");
    }

    public String getExpectedMd5() {
        return getString("md5");
    }

    public float getDownloadSizeKb() {
        return prefs == null ? 0 : prefs.getFloat("size_kb", 0);
    }

    /** How the last update ended, as FotaService records it: 0 done, 1 retry, 2 the monitor stays in its updater. */
    public int getUpdateType() {
        return getErrorCode();
    }

    public String getUpdateNotice() {
        return getString("notice");
    }

    /** Whether the version on offer differs from the one the monitor runs. */
    public boolean isVersionValid() {
        String available = getAvailableVersionNumber();
        return !TextUtils.isEmpty(available) && !available.equals(getFirmwareVersion());
    }

    /** The user has seen how the update ended. */
    public void acknowledgeUpdate() {
        remove("update_finished");
    }

    /** The check's answer is shown; the offer itself stays for the install. */
    public void clearUpdateInfo() {
        remove("update_available");
    }

    // The update

    public void setUpdateAvailable(boolean available) {
        put("update_available", available);
    }

    public void setUpdateFinished(boolean finished) {
        put("update_finished", finished);
        if (finished) {
            put("updating", false);
        }
    }

    public void setFirmwareUpdating(boolean updating) {
        put("updating", updating);
    }

    /** Whether an update has ended and its outcome waits to be shown (FotaService's setUpdateFinished). */
    public boolean isFirmwareUpdating() {
        return getBoolean("update_finished");
    }

    /** Marks that the monitor restarts with its new image, so the next check reads its version again. */
    public void scheduleRestart() {
        put("restart_pending", true);
        remove("firmware");
    }

    public void resetDownloadState() {
        remove("download_done");
    }

    public void resetUpdateState() {
        remove("update_available", "update_finished", "updating", "restart_pending");
    }

    public void clearUpdateState() {
        resetCheckState();
        resetDownloadState();
        resetUpdateState();
    }
}
