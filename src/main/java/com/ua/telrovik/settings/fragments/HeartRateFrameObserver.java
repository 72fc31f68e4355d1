package com.ua.telrovik.settings.fragments;

import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.datapoint.HeartRateDataPoint;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.data.DataFrameObserver;

/**
 * Shows the sensor's latest heart rate.
 */
class HeartRateFrameObserver implements DataFrameObserver {

    private final SensorDetailsFragment fragment;

    HeartRateFrameObserver(SensorDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataFrameUpdated(DataSourceIdentifier dataSourceIdentifier, DataTypeRef dataTypeRef, DataFrame dataFrame) {
        final HeartRateDataPoint point = dataFrame.getHeartRateDataPoint(fragment.dataSourceIdentifier);
        if (point == null || point.getHeartRate() == null || fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.hrSensorValue.setText(String.valueOf(point.getHeartRate()));
            }
        });
    }
}
