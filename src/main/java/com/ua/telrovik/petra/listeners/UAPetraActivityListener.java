package com.ua.telrovik.petra.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ua.telrovik.config.BaseApplication;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.petra.events.PetraBandStatusEvent;
import com.ua.telrovik.petra.events.PetraDataEvent;
import com.ua.telrovik.petra.model.RestingHeartRateData;
import com.ua.telrovik.petra.services.PetraSyncService;
import com.ua.telrovik.settings.models.Connection;
import com.ua.zenvenix.EntityRef;
import com.ua.zenvenix.actigraphy.datasource.DataSource;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeries;
import com.ua.zenvenix.healthbox.device.integration.Petra;
import com.ua.zenvenix.healthbox.device.integration.PetraActivityTrackingListener;
import com.ua.zenvenix.healthbox.device.integration.PetraBandStatus;
import com.ua.zenvenix.sleep.Sleep;

import java.util.Date;

import javax.inject.Inject;

/**
 * This class listens for step, sleep, and HR tracking updates from Petra. The updates are then passed on to PetraSyncService.
 */
public class UAPetraActivityListener implements PetraActivityTrackingListener {

    @Inject @ForApplication
    Context context;

    @Inject
    EventBus mEventBus;

    @Inject
    Petra mPetra;

    /**
     * The injected fields below are set by this call. A callback on an instance built without it
     * would find context, mEventBus and mPetra unset.
     */
    public UAPetraActivityListener() {
        BaseApplication.inject(this);
    }

    @Override
    public void onPetraStepUpdated(ActivityTimeSeries activityTimeSeries, long timestamp) {
        // Syncing is posted before the data event, so bus subscribers see the status change ahead
        // of the new data.
        postSyncingStatus();

        mEventBus.post(new PetraDataEvent(activityTimeSeries, timestamp));
        context.startService(PetraSyncService.createActivitySeriesIntent(context, activityTimeSeries, timestamp));
    }

    @Override
    public void onPetraSleepUpdated(Sleep sleep) {
        postSyncingStatus();

        mEventBus.post(new PetraDataEvent(sleep));
        context.startService(PetraSyncService.createSleepIntent(context, sleep));
    }

    @Override
    public void onRestingHeartRateUpdated(int restingHeartRate, Date timestamp, EntityRef<DataSource> dataSource) {
        postSyncingStatus();

        // dataSource must be non-null. Only its id is kept in the data passed to the bus and the
        // service.
        RestingHeartRateData data = new RestingHeartRateData(restingHeartRate, timestamp, dataSource.getId());

        mEventBus.post(new PetraDataEvent(data));
        context.startService(PetraSyncService.createRestingHeartRateIntent(context, data));
    }

    /**
     * This method posts a status of Syncing to the local Otto and asynchronously via an Intent
     * for the background service.
     */
    private void postSyncingStatus() {

        PetraBandStatus currentStatus = PetraBandStatus.Syncing;

        mEventBus.post(new PetraBandStatusEvent(currentStatus, Connection.UA_BAND_CONNECTION));
        context.startService(PetraSyncService.createBandStatusIntent(context, currentStatus));

        /**
         * After a short delay the current status of the Petra band is posted again, overriding
         * the Syncing status so the indicator returns to the band's current state.
         */

        mEventBus.post(new PetraBandStatusEvent(mPetra.getConnectedBandStatus(), Connection.UA_BAND_CONNECTION), 1000);
        
        // The bus event above reads the band status when it is scheduled, but this runnable reads
        // it when it runs, after the 1000 ms delay, on the main thread. Each update schedules its
        // own pair of reposts, so a burst of updates queues several of them.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startService(PetraSyncService.createBandStatusIntent(context, mPetra.getConnectedBandStatus()));
            }
        }, 1000);
    }
}
