/*
 * Map plugin that receives the current location and its accuracy value separately.
 */
package com.ua.telrovik.map.plugin;

import android.location.Location;

public interface LocationPlugin extends MapPlugin {
    public void updateLocation(Location location);
    public void updateAccuracy(float accuracy);
}
