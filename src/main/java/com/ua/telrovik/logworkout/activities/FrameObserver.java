package com.ua.telrovik.logworkout.activities;

import android.view.View;

import com.ua.telrovik.R;
import com.ua.zenvenix.datapoint.DataFrame;
import com.ua.zenvenix.datapoint.DataTypeRef;
import com.ua.zenvenix.datapoint.HeartRateDataPoint;
import com.ua.zenvenix.datapoint.LocationDataPoint;
import com.ua.zenvenix.datasourceidentifier.DataSourceIdentifier;
import com.ua.zenvenix.recorder.data.DataFrameObserver;

/**
 * Before the start, shows the heart rate that a connected sensor reports and whether GPS has a
 * fix.
 */
class FrameObserver implements DataFrameObserver {

    private final TrackWorkoutActivity activity;

    FrameObserver(TrackWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataFrameUpdated(DataSourceIdentifier dataSourceIdentifier, DataTypeRef dataTypeRef, DataFrame dataFrame) {
        HeartRateDataPoint heartRate = dataFrame.getHeartRateDataPoint(dataSourceIdentifier);
        if (heartRate != null && heartRate.getHeartRate() != null) {
            activity.mHeartRateText.setText(String.valueOf(heartRate.getHeartRate()));
        }
        LocationDataPoint location = dataFrame.getLocationDataPoint(dataSourceIdentifier);
        if (location != null) {
            activity.mGpsSignalStrength.setVisibility(View.VISIBLE);
            activity.mGpsText.setText(R.string.track_workout_gps_strength);
        }
    }
}
