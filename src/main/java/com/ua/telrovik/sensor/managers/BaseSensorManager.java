package com.ua.telrovik.sensor.managers;

import android.content.Context;
import android.provider.Settings;

import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.data.actigraphycache.ActigraphyCacheManager;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.remote.SamsungGearMessageService;
import com.ua.telrovik.sensor.events.TimeSeriesSyncedEvent;
import com.ua.telrovik.sensor.model.StepData;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaException;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.actigraphy.datasource.DataSourceManager;
import com.ua.zenvenix.actigraphy.datasourcepriority.DataSourcePriorityManager;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeries;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesBuilder;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesBuilderImpl;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeriesManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Base class for different step sources.  Handles steps from different sources and syncs
 * them periodically; sync interval is defined by BaseSensorManager#SYNC_INTERVAL_MS.
 */
public abstract class BaseSensorManager {
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour between automatic uploads.
     */
    private static final long        SYNC_INTERVAL_MS = 60 * 60 * 1000;
    /**
     * 10 * 60 * 1000 = 600,000 ms. Cached entries younger than this stay out of an upload.
     */
    private static final long        RECENT_WINDOW_MS = 10 * 60 * 1000; // 10 mins

    protected DataSource dataSource;

    @Inject ActigraphyCacheManager      actigraphyCacheManager;
    @Inject AllDayActivityTimeSeriesManager allDayActivityTimeSeriesManager;
    @Inject DataSourceManager           dataSourceManager;
    @Inject DataSourcePriorityManager   dataSourcePriorityManager;
    @Inject SharedPreferencesUtils      sharedPreferences;
    @Inject EventBus                    eventBus;
    @ForApplication @Inject protected Context appContext;

    protected abstract void startSensor();
    protected abstract void stopSensor();
    protected abstract void onStepsCounted(int stepsSinceOffset);

    private AllDayActivityTimeSeries saveTimeSeries(AllDayActivityTimeSeries timeSeries) throws UaException {
        allDayActivityTimeSeriesManager.createAllDayActivityTimeSeries(timeSeries);
        eventBus.post(new TimeSeriesSyncedEvent(timeSeries));
        return timeSeries;
    }

    /**
     * Builds a one-second-interval series. Cache keys are epoch milliseconds and become seconds by
     * integer division, e.g. 1,500,000,123 ms -> 1,500,000 s. Entries with a null key, a null
     * value or no positive steps are skipped.
     */
    protected AllDayActivityTimeSeries buildTimeSeries(String externalId, Map<Long, StepData> sensorData) {
        final AllDayActivityTimeSeriesBuilder builder = new AllDayActivityTimeSeriesBuilderImpl();
        builder.setDataSource(dataSource);
        builder.setExternalId(externalId);
        builder.setInterval(1000);

        for (Map.Entry<Long, StepData> entry : sensorData.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null || entry.getValue().getSteps() <= 0) {
                continue;
            }

            final long timeStampInSec = entry.getKey() / 1000;
            builder.addSteps(timeStampInSec, entry.getValue().getSteps());
            builder.addDistance(timeStampInSec, entry.getValue().getDistance());
            builder.addEnergyExpended(timeStampInSec, entry.getValue().getEnergyExpended());
        }

        return builder.build();
    }

    /**
     * Default to using the current data source
     */
    public void recordSteps(StepData stepData, long timeStamp, boolean forceStepSyncIfPendingEvents) {
        // Uses whatever data source was set last, which may be one passed to the four-argument
        // overload.
        recordSteps(stepData, timeStamp, dataSource, forceStepSyncIfPendingEvents);
    }

    /**
     * Records steps into a pending buffered time series configured for one second intervals. Some notes:
     * <ul>
     *     <li>A stepData object (at a given time stamp) can be replaced - in that case we take the difference
     *     and add it to the current sensor step count</li>
     *
     *     <li>Steps are uploaded when a sync is forced or SYNC_INTERVAL_MS has passed since the last sync</li>
     * </ul>
     * @param dataSource data source
     */
    synchronized
    public void recordSteps(StepData stepData, long timeStamp, DataSource dataSource, boolean forceSyncIfPendingEvents) {
        // Replaces the current data source for all later default-source calls and uploads.
        this.dataSource = dataSource;
        // check if existing step count exists in this millisecond
        final Map<Long, StepData> stepTimesSeriesCache = sharedPreferences.getStepTimesSeriesCache();
        StepData existingStepData = stepTimesSeriesCache.get(timeStamp);
        // A repeat timestamp adds only the difference. For example, 30 steps at T replaced by 45
        // at T adds 15, and replaced by 20 adds -5.
        int adjustedStepCount = existingStepData == null ? stepData.getSteps() : stepData.getSteps() - existingStepData.getSteps();
        sharedPreferences.addToStepTimeSeriesCache(timeStamp, stepData);    // this is the step with (potentially) our most up to date step counts
        sharedPreferences.incrementCurrentSensorStepCount(adjustedStepCount);
        // sync when forced or when the last sync is at least one sync interval old
        if (forceSyncIfPendingEvents || timeStamp - sharedPreferences.getLastStepsSyncedTimestamp() >= SYNC_INTERVAL_MS) {
            syncSteps(timeStamp);
        }
    }

    /**
     * Uploads cache entries older than 10 minutes by wall-clock time. Newer entries stay because
     * they may still be replaced. On UaException nothing is removed and the last-sync time is
     * unchanged, so the next call retries the same entries.
     */
    private void syncSteps(long timeStamp) {
        final String androidId = getAndroidId();
        Map<Long, StepData> stepTimesSeriesCache = sharedPreferences.getStepTimesSeriesCache();
        Map<Long, StepData> olderThan10MinStepTimesSeries = new HashMap<>();
        for (Map.Entry<Long, StepData> entry : stepTimesSeriesCache.entrySet()) {
            if (entry.getKey() < System.currentTimeMillis() - RECENT_WINDOW_MS)    // only entries older than 10 min are synced
                olderThan10MinStepTimesSeries.put(entry.getKey(), entry.getValue());
        }
        final AllDayActivityTimeSeries timeSeries = buildTimeSeries(androidId, olderThan10MinStepTimesSeries);
        try {
            saveTimeSeries(timeSeries);
            UaLog.info("S Health Steps synced at %d", timeStamp);
            // Passes the running total kept in preferences, not just the steps in this upload.
            onStepsCounted(sharedPreferences.getCurrentSensorStepCount());
            // Only the uploaded keys are removed, and only after the save succeeded.
            sharedPreferences.removeFromStepTimesSeriesCache(olderThan10MinStepTimesSeries.keySet());   // remove all from cache that were synced
            SamsungGearMessageService.notifySyncFinished(appContext);
            sharedPreferences.setLastStepsSyncedTimestamp(timeStamp);
        } catch (UaException e) {
            UaLog.error("Android Sensor - failed to upload time series, will try again later", e);
        }
    }

    @SuppressWarnings("HardwareIds")
    private String getAndroidId() {
        return Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
