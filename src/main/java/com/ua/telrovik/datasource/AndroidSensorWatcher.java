/*
 * Reports step counts from the device's own sensor. start registers a bus listener and asks
 * AndroidSensorService to force a sync, and each AndroidSensorUpdate posted on the bus is passed
 * to the step listener until stop unregisters it.
 */
package com.ua.telrovik.datasource;

import android.content.Context;
import android.content.Intent;

import com.squareup.otto.Subscribe;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.otto.EventBus;
import com.ua.telrovik.sensor.events.AndroidSensorUpdate;
import com.ua.telrovik.sensor.services.AndroidSensorService;
import com.ua.telrovik.util.SharedPreferencesUtils;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class AndroidSensorWatcher extends DataSourceWatcher {

    private AndroidSensorListener sensorListener;

    @ForApplication
    @Inject
    protected Context context;

    @Inject
    EventBus eventBus;

    @Inject
    SharedPreferencesUtils sharedPreferencesUtils;

    public AndroidSensorWatcher(StepListener2 listener) {
        super(listener);
    }

    @Override
    public void start() {
        // The null check keeps one registered listener per watcher, so calling start again only
        // re-sends the sync request.
        if (sensorListener == null) {
            sensorListener = new AndroidSensorListener();
            eventBus.register(sensorListener);
        }

        UaLog.info("Android Sensor - Force Sync steps: " + DateTime.now().toString());
        Intent intent = new Intent(context, AndroidSensorService.class);
        intent.putExtra("ForceSyncKey", true);
        context.startService(intent);
    }

    @Override
    public void stop() {
        // Stop only detaches the listener; the service started in start() is not stopped here.
        if (sensorListener != null) {
            eventBus.unregister(sensorListener);
            sensorListener = null;
        }
    }

    private class AndroidSensorListener {

        @Subscribe
        public void onAndroidSensorUpdate(AndroidSensorUpdate androidSensorUpdate) {
            // The step count from the event is passed on unchanged.
            listener.onSteps(androidSensorUpdate.getSteps());
        }

    }
}
