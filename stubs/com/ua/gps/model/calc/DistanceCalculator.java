/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * Adds up the distance along a track of fixes. A fix that is not newer than the last one counted
 * gives no sample.
 */
package com.ua.gps.model.calc;

import android.location.Location;

public class DistanceCalculator {

    private Location previous;
    private double total;

    public DistanceSample sample(Location location) {
        if (location == null || (previous != null && location.getTime() <= previous.getTime())) {
            return null;
        }
        double speed = 0d;
        if (previous != null) {
            float leg = previous.distanceTo(location);
            total += leg;
            speed = leg / ((location.getTime() - previous.getTime()) / 1000d);
        }
        previous = location;
        return new DistanceSample(total, speed);
    }

    public double totalDistance() {
        return total;
    }
}
