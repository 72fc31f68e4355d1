package com.ua.telrovik.sensor.managers;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.ua.zenvenix.UaLog;

/**
 * Google Fit's live step readings; the steps themselves come in through its history.
 */
class SensorDataListener implements OnDataPointListener {

    private final GoogleFitManager manager;

    SensorDataListener(GoogleFitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDataPoint(DataPoint dataPoint) {
        UaLog.debug("Google Fit - data point from " + dataPoint.getDataSource());
    }
}
