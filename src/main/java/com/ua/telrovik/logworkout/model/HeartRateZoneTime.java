package com.ua.telrovik.logworkout.model;

import com.ua.telrovik.logworkout.utils.HeartRateZoneUtils;
import com.ua.zenvenix.heartrate.HeartRateZone;

/**
 * The time a workout spent in one heart-rate zone, summed from the intervals between its heart
 * rate samples.
 */
public class HeartRateZoneTime {

    private double totalTime;

    /** Adds an interval, in seconds. */
    public void addTime(double seconds) {
        totalTime += seconds;
    }

    /** The time in the zone, in seconds. */
    public double getTotalTime() {
        return totalTime;
    }

    public Double getTotalSeconds() {
        return totalTime;
    }

    /** The zone's colour, the one the zone graphs use. */
    public int getColorRes(HeartRateZone zone) {
        return HeartRateZoneUtils.getZoneColor(zone.getName());
    }
}
