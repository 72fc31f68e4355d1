package com.ua.zenvenix.workout;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The time_series object of a workout's JSON: one list of samples per kind.
 */
public class WorkoutTimeSeriesData {

    @SerializedName("position")
    List<WorkoutPositionEntry> position;
    @SerializedName("distance")
    List<WorkoutDistanceEntry> distance;
    @SerializedName("heartrate")
    List<WorkoutHeartRateEntry> heartRate;
    @SerializedName("speed")
    List<WorkoutSpeedEntry> speed;
    @SerializedName("power")
    List<WorkoutPowerEntry> power;

    public TimeSeries<WorkoutPositionEntry> getPositionTimeSeries() {
        return position == null ? null : new TimeSeries<WorkoutPositionEntry>(position);
    }

    public TimeSeries<WorkoutDistanceEntry> getDistanceTimeSeries() {
        return distance == null ? null : new TimeSeries<WorkoutDistanceEntry>(distance);
    }

    public TimeSeries<WorkoutHeartRateEntry> getHeartRateTimeSeries() {
        return heartRate == null ? null : new TimeSeries<WorkoutHeartRateEntry>(heartRate);
    }

    public TimeSeries<WorkoutSpeedEntry> getSpeedTimeSeries() {
        return speed == null ? null : new TimeSeries<WorkoutSpeedEntry>(speed);
    }

    public TimeSeries<WorkoutPowerEntry> getPowerTimeSeries() {
        return power == null ? null : new TimeSeries<WorkoutPowerEntry>(power);
    }

    void addPosition(WorkoutPositionEntry entry) {
        if (position == null) position = new ArrayList<>();
        position.add(entry);
    }

    void addDistance(WorkoutDistanceEntry entry) {
        if (distance == null) distance = new ArrayList<>();
        distance.add(entry);
    }

    void addHeartRate(WorkoutHeartRateEntry entry) {
        if (heartRate == null) heartRate = new ArrayList<>();
        heartRate.add(entry);
    }

    void addSpeed(WorkoutSpeedEntry entry) {
        if (speed == null) speed = new ArrayList<>();
        speed.add(entry);
    }

    void addPower(WorkoutPowerEntry entry) {
        if (power == null) power = new ArrayList<>();
        power.add(entry);
    }
}
