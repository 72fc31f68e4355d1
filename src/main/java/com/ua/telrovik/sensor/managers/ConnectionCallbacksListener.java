package com.ua.telrovik.sensor.managers;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.data.DataType;
import com.ua.telrovik.sensor.events.GoogleFitConnectedEvent;
import com.ua.zenvenix.UaLog;

/**
 * Once the client has connected, starts recording steps and listening to them, and tells the
 * screens.
 */
class ConnectionCallbacksListener implements GoogleApiClient.ConnectionCallbacks {

    private final GoogleFitManager manager;

    ConnectionCallbacksListener(GoogleFitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnected(Bundle bundle) {
        UaLog.debug("Google Fit - connected");
        manager.subscribeRecording(DataType.TYPE_STEP_COUNT_DELTA);
        manager.registerSensorListener(DataType.TYPE_STEP_COUNT_DELTA);
        manager.eventBus.post(new GoogleFitConnectedEvent());
    }

    @Override
    public void onConnectionSuspended(int cause) {
        UaLog.debug("Google Fit - connection suspended: " + cause);
    }
}
