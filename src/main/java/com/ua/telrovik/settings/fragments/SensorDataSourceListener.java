package com.ua.telrovik.settings.fragments;

import android.view.View;

import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.SensorDataSourceObserver;

/**
 * Shows whether the sensor is connected, as the recorder reports it.
 */
class SensorDataSourceListener implements SensorDataSourceObserver {

    private final SensorDetailsFragment fragment;

    SensorDataSourceListener(SensorDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorDataSourceStatusUpdated(DataSourceIdentifier dataSourceIdentifier, final boolean connected) {
        if (fragment.getActivity() == null || !dataSourceIdentifier.equals(fragment.dataSourceIdentifier)) {
            return;
        }
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.connectedIcon.setVisibility(connected ? View.VISIBLE : View.GONE);
            }
        });
    }
}
