/*
 * Listens to the device's cumulative step counter, keeps a stored step baseline, and hands each
 * reading to AndroidSensorService. setRecordingEnabled stores the preference and then takes one of
 * two paths. When enabling, it creates a prioritized local activity data source and starts the
 * sensor from that callback; when disabling, it stops the sensor. onSensorChanged resets the
 * baseline when forceStepSync is set or no baseline is stored, then starts the service with the
 * raw count. onStepsCounted is called from the base class sync and posts the synced count on the
 * event bus.
 */
package com.ua.telrovik.sensor.managers;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ua.telrovik.sensor.events.AndroidSensorUpdate;
import com.ua.telrovik.sensor.prefs.AndroidSensorPrefs;
import com.ua.telrovik.sensor.services.AndroidSensorService;
import com.ua.telrovik.util.DataSourceUtil;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriority;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

import rx.functions.Action1;

/**
 * Manages Sensor.TYPE_STEP_COUNTER.  Keeps the step count baseline and hands new step counts to
 * AndroidSensorService.
 */
@Singleton
public class AndroidSensorManager extends BaseSensorManager implements SensorEventListener {
    /**
     * 10 * 1000_000 microseconds is 10,000,000 µs, or 10 s, so the system may batch step events
     * for up to ten seconds before delivering them.
     */
    private static final int MAX_REPORT_LATENCY_US = 10 * 1000_000; // 10 seconds
    /**
     * Assigned only in startSensor and stays null until a start gets past the recording check,
     * which stopSensor relies on.
     */
    private SensorManager sensorManager;

    /**
     * Shared between setRecordingEnabled and onSensorChanged. It makes the next positive reading
     * overwrite the stored baseline, and is then cleared.
     */
    private boolean forceStepSync;

    @Inject public AndroidSensorManager() {}

    public void setRecordingEnabled(boolean enabled) {
        // The old value is read before the new one is stored. Any call made while recording was
        // off, even one that keeps it off, forces a baseline reset on the next reading.
        final boolean wasEnabled = sharedPreferences.isAndroidSensorActivityRecordingEnabled();
        if (wasEnabled == false) {
            forceStepSync = true;   // reset the baseline on the next sensor event
        }

        sharedPreferences.setAndroidSensorActivityRecordingEnabled(enabled);
        if (enabled) {
            // startSensor runs only inside the callback, after dataSource has been assigned, so
            // readings never arrive before a data source exists.
            DataSourceUtil.createLocalDataSourceAsPriority(DataSourceUtil.getAndroidSensorDisplayName(appContext),
                    new Action1<DataSource>() {
                        @Override
                        public void call(DataSource dataSource) {
                            AndroidSensorManager.this.dataSource = dataSource;
                            startSensor();
                        }
                    }, DataSourcePriority.Type.ACTIVITY);
        } else {
            stopSensor();
        }
    }

    public boolean isRecordingEnabled() {
        return AndroidSensorPrefs.isActivityRecordingEnabled(sharedPreferences);
    }

    @Override
    protected void startSensor() {
        if (!isRecordingEnabled()) {
            UaLog.debug("Android Sensor - activity recording is not enabled!");
        } else {
            // Get an instance of the SensorManager
            sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);

            final Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

            // getDefaultSensor returns null on devices without a step counter. sensorManager stays
            // assigned, so a later stopSensor still unregisters and marks the data source
            // inactive.
            if (stepCounter == null) {
                UaLog.error("Android Sensor - attempt to run step counter service but sensor not found");
                return;
            }

            // Unregistering first means a repeated startSensor call leaves a single fresh
            // registration for this listener.
            sensorManager.unregisterListener(this);
            // registerListener returns false when the sensor could not be enabled, in which case
            // the method just logs and returns.
            if (!sensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL, MAX_REPORT_LATENCY_US)) {
                UaLog.error("Android Sensor - trying to run step counter service but sensor is disabled");
                return;
            }
            UaLog.debug("Android Sensor - registerSensorListener");
        }
    }

    @Override
    protected void stopSensor() {
        // Null means startSensor never reached the sensor lookup, so neither the listener nor the
        // data source is touched.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            DataSourceUtil.setLocalDataSourceAsInactive();
            UaLog.debug("Android Sensor - unregisterSensorListeners");
        }
    }

    @Override
    protected void onStepsCounted(int steps) {
        eventBus.post(new AndroidSensorUpdate(steps));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only step counter events are handled; events of any other type fall through the switch
        // unprocessed.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_STEP_COUNTER:
                // The counter reports a float total since boot, and the cast truncates it; 5234.0
                // becomes 5234.
                final int totalSteps = (int) event.values[0];
                // Readings of zero are ignored, so they neither set a baseline nor start the
                // service.
                if (totalSteps > 0) {
                    // The Android Step Counter is cumulative i.e. it will return # of steps since the device is booted.
                    if (forceStepSync || AndroidSensorPrefs.getBaselineSteps(sharedPreferences) == 0) {
                        AndroidSensorPrefs.setBaselineSteps(sharedPreferences, totalSteps);
                        forceStepSync = false;  // just in case it was enabled
                    }

                    UaLog.info("Android Sensor - Sync steps: " + DateTime.now().toString());
                    Intent sensorIntent = new Intent(appContext, AndroidSensorService.class);
                    // The extra carries the raw cumulative count under "StepCount", not the
                    // difference from the baseline.
                    sensorIntent.putExtra("StepCount", (int) event.values[0]);
                    appContext.startService(sensorIntent);
                }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
