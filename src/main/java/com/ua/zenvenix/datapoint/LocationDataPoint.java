package com.ua.zenvenix.datapoint;

import java.util.Date;

/**
 * A recorded position: degrees, metres above sea level, and the fix's accuracy in metres.
 */
public class LocationDataPoint {

    private final Date dateTime;
    private final double latitude;
    private final double longitude;
    private final Double elevation;
    private final Float accuracy;

    public LocationDataPoint(Date dateTime, double latitude, double longitude, Double elevation, Float accuracy) {
        this.dateTime = dateTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.elevation = elevation;
        this.accuracy = accuracy;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Double getElevation() {
        return elevation;
    }

    public Float getAccuracy() {
        return accuracy;
    }
}
