package com.ua.telrovik.sensor.services;

import android.content.Intent;
import android.provider.Settings;

import com.ua.telrovik.config.BaseIntentService;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.remote.SamsungGearMessageService;
import com.ua.telrovik.sensor.events.ActivityTimeSeriesEvent;
import com.ua.telrovik.sensor.prefs.GoogleFitPrefs;
import com.ua.telrovik.sensor.managers.GoogleFitManager;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeries;

import java.util.Calendar;

import javax.inject.Inject;

public class GoogleFitSyncService extends BaseIntentService {
    public static final String googleFitPriorityKey = "googleFitPriorityKey";
    public static final String forceSyncKey = "ForceSyncKey";

    /**
     * One hour: 1000 × 60 × 60 = 3,600,000 ms.
     */
    private static final long syncIntervalMillis = 1000L * 60L * 60L;

    @Inject GoogleFitManager googleFitManager;
    @Inject SharedPreferencesUtils sharedPreferences;
    @Inject EventBus eventBus;

    public GoogleFitSyncService() {
        super("GoogleFitSyncService");
    }

    /**
     * Exits early when Google Fit is disabled. All other failures are logged and swallowed.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (!GoogleFitPrefs.isGoogleFitEnabled(sharedPreferences)) {
            UaLog.info("Google Fit - unable to sync steps, Google Fit is disabled");
            return;
        }

        try {
            boolean priority = intent.getBooleanExtra(googleFitPriorityKey, false);
            boolean forceSync = intent.getBooleanExtra(forceSyncKey, false);

            long now = System.currentTimeMillis();
            // start of the current day
            long startOfTodayMillis = startOfDay(now);
            // Only moved forward after today's series comes back non-null, so a failed sync is
            // retried from the same start.
            long startTimeMillis = GoogleFitPrefs.getLastSyncTime(sharedPreferences);
            long endTimeMillis = now;
            String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            // Don't sync again in the same window, unless there is a priority change or a forced sync
            if ((endTimeMillis - startTimeMillis) < syncIntervalMillis && !priority && !forceSync) {
                UaLog.debug("Google Fit - unable to sync steps, sync window is in " + (syncIntervalMillis - (endTimeMillis - startTimeMillis)) + " ms");
                return;
            }

            UaLog.info("Google Fit - syncing steps from " + startTimeMillis + " to " + endTimeMillis);

            try {
                // If the start time is before the current day, sync all the old time separately
                if (startTimeMillis < startOfTodayMillis) {
                    // Starts at 0 so the loop body runs at least once.
                    long nextStartTimeMillis = 0;
                    // Walks one calendar day at a time. With a last sync on Monday at 22:00 and
                    // today being Wednesday, it syncs Monday 22:00 to Tuesday 00:00, then Tuesday
                    // to Wednesday 00:00, then stops.
                    while (nextStartTimeMillis != startOfTodayMillis) {
                        UaLog.info("Google Fit - sync for past day");
                        nextStartTimeMillis = nextDayStart(startTimeMillis);
                        // Past days always pass false for priority.
                        googleFitManager.syncTimeSeries(androidId, startTimeMillis, nextStartTimeMillis, false);
                        startTimeMillis = nextStartTimeMillis;
                    }
                }

                if (priority) {
                    UaLog.debug("Google Fit - waiting 5 seconds to sync up steps attributed before priority change");
                    // An interrupt lands in the outer catch and skips the rest of the sync.
                    Thread.sleep(5000);
                    // We might have waited 5 whole seconds so, fetch a new end time
                    endTimeMillis = System.currentTimeMillis();
                }

                UaLog.info("Google Fit - sync for present day");
                // Now sync today's data, from the day's start up to the current moment
                AllDayActivityTimeSeries timeSeries = googleFitManager.syncTimeSeries(androidId, startOfTodayMillis, endTimeMillis, priority);

                if (timeSeries != null) {
                    UaLog.info("Google Fit Service - Got time series data");

                    // notify the remote watch the sync is finished
                    SamsungGearMessageService.notifySyncFinished(this);

                    eventBus.post(new ActivityTimeSeriesEvent(timeSeries));
                    // Uses the possibly refreshed end time, so the next throttle counts from after
                    // the wait.
                    GoogleFitPrefs.setLastSyncTime(sharedPreferences, endTimeMillis);
                } else {
                    UaLog.info("Google Fit Service - Did not get time series data");
                }

            } catch (UaException e) {
                UaLog.error("Google Fit - unable to sync Google Fit data via ActivityTimeSeries!", e);
            }
        } catch (Exception e) {
            // Keep any exception from escaping the intent service.
            UaLog.error("Google Fit - unable to sync steps, unknown error!", e);
        }
    }

    // Start of the day.. ie has hours, minutes, and seconds are zero'd out
    private long startOfDay(long millis) {
        // Uses the default time zone, so day boundaries follow the device settings.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    // Start of the next day in the time range from millis passed in.
    private long nextDayStart(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        // Adding to DAY_OF_MONTH rolls over months and years: Jan 31 15:00 gives Feb 1 00:00.
        cal.add(Calendar.DAY_OF_MONTH, 1);
        return startOfDay(cal.getTimeInMillis());
    }
}
