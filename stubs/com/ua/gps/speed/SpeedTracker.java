/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * Gives a fix without a speed of its own the speed from the previous fix (metres over seconds).
 */
package com.ua.gps.speed;

import android.location.Location;

import com.ua.gps.core.GpsModule;

public class SpeedTracker implements GpsModule {

    private Location previous;

    @Override
    public Location process(Location location) {
        if (!location.hasSpeed() && previous != null && location.getTime() > previous.getTime()) {
            float seconds = (location.getTime() - previous.getTime()) / 1000f;
            location.setSpeed(previous.distanceTo(location) / seconds);
        }
        previous = location;
        return location;
    }
}
