package com.ua.telrovik.logworkout.activities;

import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.SensorDataSourceObserver;

/**
 * Remembers which heart rate sensor connected, so that the progress screen knows where heart rate
 * comes from, and clears the reading when it drops.
 */
class SensorObserver implements SensorDataSourceObserver {

    private final TrackWorkoutActivity activity;

    SensorObserver(TrackWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSensorDataSourceStatusUpdated(DataSourceIdentifier dataSourceIdentifier, boolean connected) {
        if (dataSourceIdentifier.equals(activity.locationSource)) {
            return;
        }
        if (!connected) {
            activity.bluetoothServiceType = null;
            activity.mHeartRateText.setText("-- --");
        } else if (dataSourceIdentifier.equals(activity.armour39Source)) {
            activity.bluetoothServiceType = com.ua.zenvenix.recorder.data.BluetoothServiceType.ARMOUR_39;
        } else if (dataSourceIdentifier.equals(activity.heartRateSource)) {
            activity.bluetoothServiceType = com.ua.zenvenix.recorder.data.BluetoothServiceType.HEART_RATE;
        }
    }
}
