package com.ua.zenvenix.datapoint;

import java.util.Date;

/**
 * A recorded heart rate, in beats per minute.
 */
public class HeartRateDataPoint {

    private final Date dateTime;
    private final Integer heartRate;

    public HeartRateDataPoint(Date dateTime, Integer heartRate) {
        this.dateTime = dateTime;
        this.heartRate = heartRate;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public Integer getHeartRate() {
        return heartRate;
    }
}
