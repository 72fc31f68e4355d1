package com.ua.dalvovex.scale.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * What the phone keeps about the paired scale, in the app's preferences: its address, name and
 * software version, whether its set-up finished, the settings last written to it, and whether the
 * user's profile changed since. Before init every value reads as unset.
 */
public class SettingsManager {

    private static final String PREFS = "cs_settings";
    private static final SettingsManager INSTANCE = new SettingsManager();

    private SharedPreferences prefs;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    static void init(Context context) {
        INSTANCE.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    private SharedPreferences.Editor edit() {
        return prefs != null ? prefs.edit() : null;
    }

    /** Stores the scale that the set-up paired. */
    public void setDevice(String address, String name) {
        if (prefs != null) {
            prefs.edit().putString("address", address).putString("name", name).apply();
        }
    }

    public String getAddress() {
        return getString("address");
    }

    /** The scale's identity in the app: its address, empty when none is paired. */
    public String getDeviceId() {
        String address = getAddress();
        return address == null ? "" : address;
    }

    public String getModelName() {
        return getString("name");
    }

    public String getVersion() {
        return getString("version");
    }

    public void setVersion(String version) {
        if (prefs != null) {
            prefs.edit().putString("version", version).apply();
        }
    }

    /** A scale is registered once one is paired. */
    public boolean isRegistered() {
        return !TextUtils.isEmpty(getAddress());
    }

    /** A scale is configured once its set-up finished. */
    public boolean isConfigured() {
        return prefs != null && prefs.getBoolean("configured", false);
    }

    public void setConfigured(boolean configured) {
        if (prefs != null) {
            prefs.edit().putBoolean("configured", configured).apply();
        }
    }

    /** The scale needs its set-up again when the user's profile changed since it was written. */
    public boolean needsSetup() {
        return prefs != null && prefs.getBoolean("profile_updated", false);
    }

    public void setProfileUpdated(boolean updated) {
        if (prefs != null) {
            prefs.edit().putBoolean("profile_updated", updated).apply();
        }
    }

    /** Athlete mode needs a scale software that has it: any known version. */
    public boolean isAthleteModeAvailable() {
        return !TextUtils.isEmpty(getVersion());
    }

    public String getDisplayName() {
        return getString("display_name");
    }

    public void setDisplayName(String name) {
        if (prefs != null) {
            prefs.edit().putString("display_name", name).apply();
        }
    }

    /** The general settings last written: unit, language, sound, body fat measurement. */
    public byte getSetting(String key) {
        return prefs == null ? 0 : (byte) prefs.getInt(key, 0);
    }

    public void setSetting(String key, byte value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public boolean isAthleteMode() {
        return prefs != null && prefs.getBoolean("athlete", false);
    }

    public void setAthleteMode(boolean athlete) {
        if (prefs != null) {
            prefs.edit().putBoolean("athlete", athlete).apply();
        }
    }

    /** Forgets the scale. */
    public void clear() {
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
