package com.ua.telrovik.util.tcx;

import java.util.Date;

/**
 * One point of a TCX track: its time, position, altitude, distance so far and heart rate.
 */
public class Trackpoint {

    private Date time;
    private Double latitude;
    private Double longitude;
    private double altitude;
    private double distanceMeters;
    private double heartRatebpm;

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getDistanceMeters() {
        return distanceMeters;
    }

    public void setDistanceMeters(double distanceMeters) {
        this.distanceMeters = distanceMeters;
    }

    public double getHeartRatebpm() {
        return heartRatebpm;
    }

    public void setHeartRatebpm(double heartRatebpm) {
        this.heartRatebpm = heartRatebpm;
    }
}
