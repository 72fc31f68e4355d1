/*
 * Mapbox-specific plugin contract: it receives the ready map and later camera zoom, tilt and
 * bearing changes.
 */
package com.ua.telrovik.map.plugin.mapbox;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.ua.telrovik.map.plugin.MapPlugin;

public interface MapboxPlugin extends MapPlugin {

    public static final String TAG = "MapboxPlugin";

    public void onMapReady(final MapboxMap mapboxMap);

    public void onCameraChanged(float zoom, float tilt, float bearing);
}
