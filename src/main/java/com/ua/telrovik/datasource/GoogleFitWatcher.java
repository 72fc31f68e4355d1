/*
 * Reports today's step total from GoogleFitSyncService data. start registers a bus listener and
 * starts the service with a force-sync flag. Each ActivityTimeSeriesEvent is reduced to the sum of
 * steps since the start of the current day, and that sum goes to the step listener.
 */
package com.ua.telrovik.datasource;

import android.content.Context;
import android.content.Intent;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.events.ActivityTimeSeriesEvent;
import com.ua.telrovik.sensor.services.GoogleFitSyncService;
import com.ua.telrovik.util.DateTimeUtils;
import com.ua.zenvenix.UaLog;
import com.ua.zenvenix.internal.alldayactivitytimeseries.AllDayActivityTimeSeries;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class GoogleFitWatcher extends DataSourceWatcher {

    private GoogleFitListener sensorListener;

    @ForApplication
    @Inject
    protected Context context;

    @Inject
    EventBus eventBus;

    public GoogleFitWatcher(StepListener2 listener) {
        super(listener);
    }

    @Override
    public void start() {
        // The listener is registered once per watcher, so a repeated start only re-sends the sync
        // intent.
        if (sensorListener == null) {
            sensorListener = new GoogleFitListener();
            eventBus.register(sensorListener);
        }

        UaLog.info("Google Fit - Sync steps: " + DateTime.now().toString());
        Intent intent = new Intent(context, GoogleFitSyncService.class);
        intent.putExtra("ForceSyncKey", true);
        context.startService(intent);
    }

    @Override
    public void stop() {
        if (sensorListener != null) {
            eventBus.unregister(sensorListener);
            sensorListener = null;
        }
    }

    private class GoogleFitListener {

        @Subscribe
        public void onGoogleFitUpdate(ActivityTimeSeriesEvent activityTimeSeriesEvent) {
            AllDayActivityTimeSeries allDayActivityTimeSeries = activityTimeSeriesEvent.getTimeSeries();

            // A sample counts when its epoch is at or after the start of today, so epochs must be
            // in milliseconds like startOfDay. For samples just before midnight, just after
            // midnight and mid-morning with values 100, 40 and 60, the total is 100.
            long startOfDay = DateTimeUtils.startOfCurrentDayInMillis();
            int totalSteps = 0;
            for (int i=0; i < allDayActivityTimeSeries.getStepsSize(); i++) {
                if (allDayActivityTimeSeries.getStepEpoch(i) >= startOfDay) {
                    totalSteps += allDayActivityTimeSeries.getStepValue(i);
                }
            }

            listener.onSteps(totalSteps);
        }

    }

}
