/*
 * Turns a cumulative step count carried in an intent into a step delta and records it through
 * AndroidSensorManager. The stored step offset is the count seen on the previous handled call.
 * Each call with a positive count records the steps since that call and stores the new count as
 * the next offset. Nothing is recorded or stored when recording is disabled, when the intent is
 * null, or when the count is missing or zero, because a missing extra reads as 0.
 */
package com.ua.telrovik.sensor.services;

import android.content.Context;
import android.content.Intent;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.prefs.AndroidSensorPrefs;
import com.ua.telrovik.sensor.managers.AndroidSensorManager;
import com.ua.telrovik.sensor.model.StepData;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

/**
 * Syncs the step count delivered in the intent extras, counted from the stored step offset.
 */
public class AndroidSensorService extends BaseIntentService {
    @ForApplication
    @Inject
    protected Context context;
    @Inject AndroidSensorManager manager;
    @Inject SharedPreferencesUtils sharedPreferences;
    @Inject EventBus eventBus;

    public static final String stepCountKey = "StepCount";
    public static final String forceSyncKey = "ForceSyncKey";

    public AndroidSensorService() {
        super("AndroidSensorService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Ensure we're enabled, if not get outta Dodge
        if (!manager.isRecordingEnabled()) {
            UaLog.debug("Android Sensor - unable to sync steps, Android Sensor is disabled");
            return;
        }

        long now = System.currentTimeMillis();
        int stepOffset = AndroidSensorPrefs.getStepOffset(sharedPreferences);

        // Sync data from the calling intents extras
        if (intent != null) {
            boolean forceSync = intent.getBooleanExtra(forceSyncKey, false);
            int currentStepCount = intent.getIntExtra(stepCountKey, 0);

            // Example: with offset 1000 and count 1500, startOffset is 1000, 500 steps are
            // recorded and 1500 is stored. With offset 1500 and count 200, startOffset is 0, 200
            // steps are recorded and 200 is stored.
            if (currentStepCount > 0) {
                // If the sensor count fell below the stored offset, count from zero.
                int startOffset =  (stepOffset > currentStepCount)? 0 : stepOffset;
                int stepDelta = currentStepCount - startOffset;

                UaLog.info("Android Sensor - Step Count: " + stepDelta);

                if (stepDelta > 0) {
                    manager.recordSteps(new StepData(stepDelta, 0, 0), now, forceSync);
                }
                AndroidSensorPrefs.setStepOffset(sharedPreferences, currentStepCount);
            }
        }
    }
}
