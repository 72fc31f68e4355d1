package com.ua.telrovik.util;

import android.text.TextUtils;

import org.json.JSONArray;

/**
 * The running app's version, and whether the upgrade config that the service publishes forces
 * this version to upgrade.
 */
public class AppVersionUtils {

    public static String getCurrentVersion() {
        return ForceUpgradeUtils.CURRENT_VERSION;
    }

    public static String getVersionName() {
        return getCurrentVersion();
    }

    /**
     * True when the version is older than the minimum (an empty minimum asks for none) or is
     * one of the blacklisted versions.
     */
    public static boolean isForceUpgradeRequired(String minimumVersion, String version, JSONArray blacklistedVersions) {
        if (!TextUtils.isEmpty(minimumVersion) && ForceUpgradeUtils.isUpdatedVersion(minimumVersion, version)) {
            return true;
        }
        if (blacklistedVersions == null) {
            return false;
        }
        String[] blacklist = new String[blacklistedVersions.length()];
        for (int i = 0; i < blacklist.length; i++) {
            blacklist[i] = blacklistedVersions.optString(i);
        }
        return ForceUpgradeUtils.isBlacklisted(version, blacklist);
    }
}
