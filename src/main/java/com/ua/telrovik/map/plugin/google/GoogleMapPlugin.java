/*
 * Callbacks a map plugin receives from a Google map: the ready map, camera changes given as zoom,
 * bearing and tilt, and marker clicks.
 */
package com.ua.telrovik.map.plugin.google;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ua.telrovik.map.plugin.MapPlugin;

/**
 *
 * Map plugin that operates with google map
 */

public interface GoogleMapPlugin extends MapPlugin {

    String TAG = "GoogleMapPlugin";

    void onMapReady(GoogleMap map);

    void onCameraChanged(float zoom, float bearing, float tilt);

    void onMarkerClicked(Marker marker);

}
