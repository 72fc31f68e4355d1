package com.ua.telrovik.sensor.services;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ua.telrovik.datasource.DataSourceWatcher;
import com.ua.telrovik.datasource.GoogleFitWatcher;
import com.ua.telrovik.sensor.prefs.ActivitySensorPrefs;
import com.ua.telrovik.util.DateTimeUtils;
import com.ua.telrovik.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Google Fit's steps sync, as its watcher starts it: the first sync reads Google Fit from today's
 * start (the Fitness client refuses a range from 1970), so the steps history is checked up to now.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitSyncTest {

    @Test
    public void theFirstSyncAsksGoogleFitForToday() {
        SharedPreferencesUtils preferences = new SharedPreferencesUtils();
        preferences.setGoogleFitEnabled(true);
        new GoogleFitWatcher(new DataSourceWatcher.StepListener2() {
            @Override
            public void onSteps(int steps) {
            }
        }).start();
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!GoogleFitSyncService.class.getName().equals(sync.getComponent().getClassName())) {
            sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); // the app's start also starts services
        }
        Robolectric.buildIntentService(GoogleFitSyncService.class, sync).create().handleIntent();
        assertTrue(ActivitySensorPrefs.getLastCheckedTime(preferences) > DateTimeUtils.startOfCurrentDayInMillis());
    }
}
