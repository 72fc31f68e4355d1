package com.ua.dalvovex.hrm.ui.settings.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The paired monitor's firmware update settings (whether updates install by themselves). */
public class UpdateSettings {

    private static final String PREFS = "ch_update_settings";
    private static UpdateSettings instance;

    private final SharedPreferences prefs;

    private UpdateSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        instance = new UpdateSettings(context);
    }

    /** @return the settings, or null before init */
    public static synchronized UpdateSettings getSettings() {
        return instance;
    }

    public boolean isAutoUpdateEnabled() {
        return prefs.getBoolean("auto_update", true);
    }

    public void setAutoUpdateEnabled(boolean enabled) {
        prefs.edit().putBoolean("auto_update", enabled).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
