package com.ua.telrovik.util.tcx;

import java.util.Date;
import java.util.List;

/**
 * A workout read from a TCX file by TcxRunParser: the activity's name, the lap's start and
 * totals, and its track.
 */
public class TcxRun {

    private String activityName;
    private Date startTime;
    private Double totalTimeSeconds;
    private Double totalDistanceMeters;
    private Double maxSpeed;
    private Double calories;
    private Double averageHeartRateBpm;
    private Double maximumHeartRateBpm;
    private List<Trackpoint> trackpoints;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Double getTotalTimeSeconds() {
        return totalTimeSeconds;
    }

    public void setTotalTimeSeconds(Double totalTimeSeconds) {
        this.totalTimeSeconds = totalTimeSeconds;
    }

    public Double getTotalDistanceMeters() {
        return totalDistanceMeters;
    }

    public void setTotalDistanceMeters(Double totalDistanceMeters) {
        this.totalDistanceMeters = totalDistanceMeters;
    }

    public Double getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Double maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public Double getCalories() {
        return calories;
    }

    public void setCalories(Double calories) {
        this.calories = calories;
    }

    public Double getAverageHeartRateBpm() {
        return averageHeartRateBpm;
    }

    public void setAverageHeartRateBpm(Double averageHeartRateBpm) {
        this.averageHeartRateBpm = averageHeartRateBpm;
    }

    public Double getMaximumHeartRateBpm() {
        return maximumHeartRateBpm;
    }

    public void setMaximumHeartRateBpm(Double maximumHeartRateBpm) {
        this.maximumHeartRateBpm = maximumHeartRateBpm;
    }

    public List<Trackpoint> getTrackpoints() {
        return trackpoints;
    }

    public void setTrackpoints(List<Trackpoint> trackpoints) {
        this.trackpoints = trackpoints;
    }
}
