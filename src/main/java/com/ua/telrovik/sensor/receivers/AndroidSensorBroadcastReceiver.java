package com.ua.telrovik.sensor.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.sensor.prefs.AndroidSensorPrefs;
import com.ua.telrovik.sensor.managers.AndroidSensorManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

/**
 * 1.  listen for BOOT_COMPLETED broadcasts (sent by Android OS)
 * - if the Android Sensor is enabled - start the Sensor Manager Services
 * 2.  listen for APP_STARTED broadcasts (sent by this application)
 * - if the Android Sensor is enabled - start the Sensor Manager Services
 * 3.  listen for LOGOUT broadcasts - stop the Sensor Manager Services
 */
public class AndroidSensorBroadcastReceiver extends BroadcastReceiver {
    /**
     * Filled on every broadcast in onReceive, since the system constructs the receiver itself.
     */
    @Inject SharedPreferencesUtils sharedPreferences;
    @Inject AndroidSensorManager androidSensorManager;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // Must run before either branch, because both read the injected fields.
        BaseApplication.getInstance().getObjectGraph().inject(this);

        UaLog.debug(String.format("Debug mode from client app is: %s", String.valueOf(false)));

        // Any other action is ignored.
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED) || intent.getAction().equals("com.ua.telrovik.sensor.APP_STARTED")) {
            startSensorMonitor();
        } else if (intent.getAction().equals("com.ua.telrovik.sensor.LOGOUT")) {
            stopSensorMonitor();
        }
    }

    /**
     * Does nothing when the sensor is disabled in preferences, so a boot or app start never turns
     * recording on by itself.
     */
    private void startSensorMonitor() {
        if (AndroidSensorPrefs.isAndroidSensorEnabled(sharedPreferences)) {
            UaLog.debug("Starting Android Sensor Monitor!");
            androidSensorManager.setRecordingEnabled(true);
        }
    }

    /**
     * Unconditional, unlike start: logout disables recording whatever the preference says.
     */
    private void stopSensorMonitor() {
        UaLog.debug("Stopping Android Sensor Monitor!");
        androidSensorManager.setRecordingEnabled(false);
    }
}
