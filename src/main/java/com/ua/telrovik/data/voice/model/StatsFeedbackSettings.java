/*
 * Plain mutable holder of on/off flags that choose which activity stats go into stats feedback. It
 * has no logic beyond getters and setters, and nothing in it checks combinations of flags.
 */
package com.ua.telrovik.data.voice.model;

/**
 * Model that holds the activity-stats feedback settings.
 */
public class StatsFeedbackSettings {

    /**
     * Defaults: distance, current speed, current pace, current heart rate and heart-rate zone
     * start enabled, while duration and calories burned start disabled. A new instance therefore
     * reports five of the seven stats until a setter changes one.
     */
    private boolean distanceEnabled = true;
    private boolean durationEnabled = false;
    private boolean currentSpeedEnabled = true;
    private boolean currentPaceEnabled = true;
    private boolean currentHeartRateEnabled = true;
    private boolean currentHeartRateZoneEnabled = true;
    private boolean caloriesBurnedEnabled = false;

    public boolean getDistanceEnabled() {
        return distanceEnabled;
    }

    public void setDistanceEnabled(boolean distanceEnabled) {
        this.distanceEnabled = distanceEnabled;
    }

    public boolean getDurationEnabled() {
        return durationEnabled;
    }

    public void setDurationEnabled(boolean durationEnabled) {
        this.durationEnabled = durationEnabled;
    }

    public boolean getCurrentSpeedEnabled() {
        return currentSpeedEnabled;
    }

    public void setCurrentSpeedEnabled(boolean currentSpeedEnabled) {
        this.currentSpeedEnabled = currentSpeedEnabled;
    }

    public boolean getCurrentPaceEnabled() {
        return currentPaceEnabled;
    }

    public void setCurrentPaceEnabled(boolean currentPaceEnabled) {
        this.currentPaceEnabled = currentPaceEnabled;
    }

    public boolean getCurrentHeartRateEnabled() {
        return currentHeartRateEnabled;
    }

    public void setCurrentHeartRateEnabled(boolean currentHeartRateEnabled) {
        this.currentHeartRateEnabled = currentHeartRateEnabled;
    }

    public boolean getCurrentHeartRateZoneEnabled() {
        return currentHeartRateZoneEnabled;
    }

    public void setCurrentHeartRateZoneEnabled(boolean currentHeartRateZoneEnabled) {
        this.currentHeartRateZoneEnabled = currentHeartRateZoneEnabled;
    }

    public boolean getCaloriesBurnedEnabled() {
        return caloriesBurnedEnabled;
    }

    public void setCaloriesBurnedEnabled(boolean caloriesBurnedEnabled) {
        this.caloriesBurnedEnabled = caloriesBurnedEnabled;
    }
}
