package com.ua.zenvenix.healthbox.device.integration;

import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeries;
import com.ua.zenvenix.sleep.Sleep;

import java.util.Date;

/**
 * The Petra Activity Tracking Listener is notified on when three different components are made available
 * to the app. these allow for Platform Syncing functionality, Step updating, and Sleep updating
 * when the Petra Library is active.
 *
 */
public interface PetraActivityTrackingListener {

    /**
     * Calls this method when syncing is started.
     * @param activityTimeSeries An {@link ActivityTimeSeries} object received from Petra.
     * @param currentTime a long value representing the current time since the epoch.
     */
    void onPetraStepUpdated(ActivityTimeSeries activityTimeSeries, long currentTime);

    /**
     * Calls this method when sleep updated is finished
     * @param sleep A {@link Sleep} object representing each sleep state despite the current heart rate zones.
     */
    void onPetraSleepUpdated(Sleep sleep);

    /**
     * Calls this method when the active heart rate isn't appropriate for a the current zone
     * @param currentHeartRate An int representing the current heart rate delivered from an ANT+ HRM.
     * @param startTime A {@link Date} object which gives historical context to the result
     * @param dataSourceEntityRef An entity reference of the current DataSource
     */
    void onRestingHeartRateUpdated(int currentHeartRate, Date startTime, EntityRef<DataSource> dataSourceEntityRef);


}
