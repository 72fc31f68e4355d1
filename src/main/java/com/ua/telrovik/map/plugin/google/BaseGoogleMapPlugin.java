/*
 * Shared base for Google Maps plugins. It holds the map once onMapReady hands it over and tracks
 * the camera bearing, tilt and zoom last reported through onCameraChanged. isMapReady is only a
 * null check on the stored map, so camera calls must wait for onMapReady. The move and animate
 * helpers catch the IllegalStateException the map can throw before it is ready, then replay the
 * same update once the map reports it has loaded. Marker clicks and reset do nothing here.
 */
package com.ua.telrovik.map.plugin.google;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.util.UiUtils;

import javax.inject.Inject;

public class BaseGoogleMapPlugin implements GoogleMapPlugin {

    protected static final int PATH_COLOR_RED = 0xb3d50505;
    public static final int PATH_COLOR_ORANGE = 0xb3e9800f;
    public static final int PATH_COLOR_BLUE = 0xb33c7dfe;
    public static final int PATH_COLOR_YELLOW = 0xb3f7cf00;
    public static final int PATH_COLOR_GREEN = 0xb35aad1c;
    protected static final int PATH_WIDTH_DP = 6;

    @ForApplication
    @Inject Context context;

    protected GoogleMap googleMap;
    protected float cameraBearing = 0.0f;
    protected float cameraTilt = 0.0f;
    /**
     * Starts at 16, the same value as CameraPlugin.STREET_ZOOM_LEVEL, until the first camera
     * change arrives.
     */
    protected float cameraZoom = 16f;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public void onMarkerClicked(Marker marker) {
        // no-op
    }

    @Override
    public void onCameraChanged(float bearing, float tilt, float zoom) {
        cameraBearing = bearing;
        cameraTilt = tilt;
        cameraZoom = zoom;
    }

    @Override
    public boolean isMapReady() {
        return googleMap != null;
    }

    @Override
    public void reset() {
        // no-op
    }

    protected void moveCamera(LatLngBounds latLngBounds, int padding) {
        // padding is given in dp and goes through dpToPx before the bounds update is built.
        moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, UiUtils.dpToPx(padding, context)));
    }

    protected void moveCamera(final CameraUpdate cameraUpdate) {
        try {
            // Throws NullPointerException if called before onMapReady, because googleMap is still
            // null.
            googleMap.moveCamera(cameraUpdate);
        } catch (IllegalStateException e) { // retry once the map has finished loading
            // Setting a load callback replaces any pending one, so if two calls fail before
            // loading, only the last update is replayed; clearing it afterwards stops it from
            // firing again.
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.moveCamera(cameraUpdate);
                    googleMap.setOnMapLoadedCallback(null);
                }
            });
        }
    }

    protected void animateCamera(final CameraUpdate cameraUpdate) {
        // The null callback means the caller gets no notice of completion or cancellation.
        this.animateCamera(cameraUpdate, null);
    }

    protected void animateCamera(final CameraUpdate cameraUpdate, final GoogleMap.CancelableCallback cancelableCallback) {
        try {
            // Failure handling matches moveCamera, and the callback is carried into the replayed
            // animation.
            googleMap.animateCamera(cameraUpdate, cancelableCallback);
        } catch (IllegalStateException e) { // retry once the map has finished loading
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    googleMap.animateCamera(cameraUpdate, cancelableCallback);
                    googleMap.setOnMapLoadedCallback(null);
                }
            });
        }
    }

    
}
