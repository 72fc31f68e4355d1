/*
 * Map plugin for live tracking that takes location updates and toggles bearing tracking, centring
 * on the location, and the finish marker.
 */
package com.ua.telrovik.map.plugin;

import android.location.Location;

public interface LiveTrackingPlugin extends MapPlugin {
    public void updateLocation(Location location);
    public void enableBearingTracking(boolean enabled);
    public void enableCenterMapOnLocation(boolean enabled);
    public void showFinishMarker(boolean show);
}
