package com.ua.telrovik.petra.events;

import com.ua.telrovik.petra.model.RestingHeartRateData;
import com.ua.zenvenix.activitytimeseries.ActivityTimeSeries;
import com.ua.zenvenix.sleep.Sleep;
import com.ua.zenvenix.workout.Workout;

/**
 * Posted when data has come from the band: a time series, a sleep, a workout or a resting heart
 * rate (or nothing, when the cache has changed).
 */
public class PetraDataEvent {

    private ActivityTimeSeries timeSeries;
    private long startTime;
    private Sleep sleep;
    private Workout workout;
    private RestingHeartRateData restingHeartRate;

    public PetraDataEvent() {
    }

    public PetraDataEvent(ActivityTimeSeries timeSeries, long startTime) {
        this.timeSeries = timeSeries;
        this.startTime = startTime;
    }

    public PetraDataEvent(Sleep sleep) {
        this.sleep = sleep;
    }

    public PetraDataEvent(Workout workout) {
        this.workout = workout;
    }

    public PetraDataEvent(RestingHeartRateData restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    public ActivityTimeSeries getTimeSeries() {
        return timeSeries;
    }

    public long getStartTime() {
        return startTime;
    }

    public Sleep getSleep() {
        return sleep;
    }

    public Workout getWorkout() {
        return workout;
    }

    public RestingHeartRateData getRestingHeartRate() {
        return restingHeartRate;
    }
}
