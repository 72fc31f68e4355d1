package com.ua.telrovik.logworkout.activities;

import com.ua.telrovik.R;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.SensorDataSourceObserver;

/**
 * Shows in the action bar whether the heart rate sensor is connected; the GPS icon stays as it is.
 */
class SensorDataSourceListener implements SensorDataSourceObserver {

    private final TrackWorkoutProgressActivity activity;

    SensorDataSourceListener(TrackWorkoutProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorDataSourceStatusUpdated(DataSourceIdentifier dataSourceIdentifier, boolean connected) {
        if (dataSourceIdentifier.equals(activity.locationSource)) {
            return;
        }
        activity.bluetoothConnected = connected;
        if (activity.bluetoothSignalItem != null) {
            activity.bluetoothSignalItem.setIcon(connected ? 0 : R.drawable.ic_bluetooth_non);
        }
    }
}
