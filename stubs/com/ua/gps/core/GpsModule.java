/*
 * Stand-in for the GPS location library (com.ua.gps, outside code that no registry serves): a plain
 * working replacement, written from its callers in the band companion, with only the members they call.
 * One step of a GpsCommander: takes a fix and returns it (possibly amended), or null to drop it.
 */
package com.ua.gps.core;

import android.location.Location;

public interface GpsModule {

    Location process(Location location);
}
