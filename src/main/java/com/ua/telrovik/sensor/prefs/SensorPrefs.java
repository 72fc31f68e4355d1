package com.ua.telrovik.sensor.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ua.telrovik.config.BaseApplication;

/**
 * The default preferences file, for the sensor settings that SharedPreferencesUtils does not hold.
 */
final class SensorPrefs {

    private SensorPrefs() {
    }

    static SharedPreferences get() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getAppContext());
    }
}
