package com.ua.zenvenix.healthbox.device.integration;

import com.ua.zenvenix.activitytimeseries.ActivityTimeSeries;
import com.ua.zenvenix.workout.Workout;

/**
 * Time series and finished workouts arrive through separate callbacks. Implementers must write all
 * four methods, since there are no defaults.
 */
public interface PetraListener {
    /**
     * Called when the band has connected to this app
     */
    void onPetraConnected();

    /**
     * Called when the band has disconnected from this app
     */
    void onPetraDisconnected();

    /**
     * Called when a new syncable activity is recorded and downloaded from band
     * @param activityTimeSeries an {@link ActivityTimeSeries} object received from Petra
     */
    void onActivityDownloadedFromDevice(ActivityTimeSeries activityTimeSeries);

    /**
     * Callback Called when a new workout is completed and downloaded from band
     * @param workout an {@link Workout} object received from Petra
     */
    void onWorkoutDownloadedFromDevice(Workout workout);
}
