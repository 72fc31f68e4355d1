package com.ua.telrovik.voice;

import com.ua.telrovik.voice.utils.IntervalType;

/**
 * What the voice feedback is about to say: the tracked workout's figures so far (distance in
 * metres, duration in seconds, average pace in metres per second, calories, heart rate and its
 * zone), at what volume, and whether it is the settings screen's preview.
 */
public class FeedbackState {

    private IntervalType intervalType;
    private int activityType;
    private double distance;
    private double duration;
    private double averagePace;
    private int calories;
    private int heartRate;
    private int heartRateZone;
    private int volumeLevel;
    private boolean preview;

    public void setIntervalType(IntervalType intervalType) {
        this.intervalType = intervalType;
    }

    public IntervalType getIntervalType() {
        return intervalType;
    }

    public int getActivityType() {
        return activityType;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setAveragePace(double averagePace) {
        this.averagePace = averagePace;
    }

    public double getCurrentPace() {
        return averagePace;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getCaloriesBurned() {
        return calories;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getCurrentHeartRate() {
        return heartRate;
    }

    public void setHeartRateZone(int heartRateZone) {
        this.heartRateZone = heartRateZone;
    }

    public int getCurrentHeartRateZone() {
        return heartRateZone;
    }

    public void setVolumeLevel(int volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public int getVolumeLevel() {
        return volumeLevel;
    }

    /** The preview is spoken whatever stats the settings turn on. */
    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isForced() {
        return preview;
    }
}
