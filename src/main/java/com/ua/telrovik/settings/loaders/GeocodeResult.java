package com.ua.telrovik.settings.loaders;

import com.ua.zenvenix.location.Location;

/**
 * The place found at a position: its locality, region and country.
 */
public class GeocodeResult {

    private final Location location;

    public GeocodeResult(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
