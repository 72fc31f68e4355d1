/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * Drops a fix that is not newer than the last one it let through, and keeps the running distance
 * in metres in the fix's extras under "distance".
 */
package com.ua.gps.distance;

import android.location.Location;
import android.os.Bundle;

import com.ua.gps.core.GpsModule;

public class DistanceTracker implements GpsModule {

    public static final String EXTRA_DISTANCE = "distance";

    private Location previous;
    private double distance;

    @Override
    public Location process(Location location) {
        if (previous != null) {
            if (location.getTime() <= previous.getTime()) {
                return null;
            }
            distance += previous.distanceTo(location);
        }
        previous = location;
        Bundle extras = location.getExtras() != null ? location.getExtras() : new Bundle();
        extras.putDouble(EXTRA_DISTANCE, distance);
        location.setExtras(extras);
        return location;
    }
}
