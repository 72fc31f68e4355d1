/*
 * Live-tracking map plugin built on the route plugin: each new location extends the drawn route
 * and recentres the camera on it. Its single updateLocation method serves both the live-tracking
 * and the location contracts. A location joins the route list only when the next one arrives, so
 * the route stays one fix behind.
 */
package com.ua.telrovik.map.plugin.google;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.ua.telrovik.map.plugin.HeartRatePlugin;
import com.ua.telrovik.map.plugin.LiveTrackingPlugin;
import com.ua.telrovik.map.plugin.LocationPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GoogleMapLiveTrackingPlugin extends GoogleMapRoutePlugin implements LiveTrackingPlugin, HeartRatePlugin, LocationPlugin {

    private Location previousLocation;
    private final Map<String, Marker> starts = new HashMap<>();
    private final Map<String, Marker> markers = new HashMap<>();
    private final Map<String, Polyline> polylines = new HashMap<>();

    /**
     * Grows by one entry per fix after the first and is never cleared in this class, and the whole
     * list goes to update each time.
     */
    private List<Location> locations = new ArrayList<>();
    private boolean bearingTrackingEnabled;

    @Inject
    public GoogleMapLiveTrackingPlugin() {
        // no-op
    }

    @Override
    public void updateAccuracy(float meters) {

    }

    @Override
    public void updateLocation(Location location) {
        // A null location is ignored, which leaves the previous fix and the camera unchanged.
        if (location != null) {
            if (previousLocation != null) {
                locations.add(previousLocation);
                update(locations);
            }
            previousLocation = location;
            CameraPosition.Builder positionBuilder = new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(), location.getLongitude()))
                    .tilt(0.0f);

            // Trace: fix 1 leaves the list empty and fix 2 makes its size 1, so both jump to zoom
            // 16; from fix 3 (size 2) the camera animates.
            if (locations.size() <= 1) {
                positionBuilder.zoom(16.0f);
                // Calls googleMap directly rather than the base class's retry helpers, so before
                // onMapReady this throws NullPointerException.
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(positionBuilder.build()));
            } else {
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(positionBuilder.build()));
            }
        }
    }

    @Override
    public void updateHeartRate(long currentHeartRate, long seconds) {

    }

    @Override
    public void setHeartRateTrackingEnabled(boolean enabled) {

    }

    @Override
    public void enableBearingTracking(boolean enabled) {
        bearingTrackingEnabled = enabled;
    }

    @Override
    public void showFinishMarker(boolean showMarker) {

    }

    @Override
    public void enableCenterMapOnLocation(boolean enable) {

    }
}
