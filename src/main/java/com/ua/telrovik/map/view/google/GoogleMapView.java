/*
 * Adapts the Google Maps view to the abstract map view: the base constructor creates the Google
 * map view and hands it to onMapViewAdded, and the host must then call onCreate, which forwards
 * the bundle and requests the GoogleMap asynchronously. When it arrives, MyOnMapReadyCallback
 * stores and configures it, passes it to every included GoogleMapPlugin, then fires the ready
 * callback. The marker and camera listeners fan events out to the same plugins. Methods that touch
 * googleMap need that callback to have run first.
 */
package com.ua.telrovik.map.view.google;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.ua.telrovik.map.plugin.MapPlugin;
import com.ua.telrovik.map.plugin.google.GoogleMapPlugin;
import com.ua.telrovik.map.view.MapView;

public class GoogleMapView extends MapView {

    /**
     * Stays null when the view is built in edit mode, because the base constructor then skips map
     * setup; the lifecycle methods guard on this.
     */
    private com.google.android.gms.maps.MapView mapView;
    /**
     * Null until MyOnMapReadyCallback runs.
     */
    private GoogleMap googleMap;

    public GoogleMapView(final Context context) {
        super(context);
    }

    public GoogleMapView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    public GoogleMapView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When the map is already ready, a late plugin gets onMapReady at once, so it must be a
     * GoogleMapPlugin; this runs before the duplicate check in super.include.
     */
    @Override
    public MapView include(final MapPlugin plugin) {
        if(googleMap != null) {
            ((GoogleMapPlugin) plugin).onMapReady(googleMap);
        }
        return super.include(plugin);
    }

    @Override
    protected void onMapViewAdded(final View view) {
        mapView = (com.google.android.gms.maps.MapView) view;

    }

    /**
     * Must come before the other lifecycle calls; without it the map is never requested and
     * googleMap stays null.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        if(mapView != null) {
            mapView.onCreate(bundle);
            mapView.getMapAsync(new MyOnMapReadyCallback());
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        if(mapView != null) {
            mapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onResume() {

        if(mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if(mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        if(mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        if(mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Valid only after the map is ready; the ready callback turns all gestures off by default.
     */
    @Override
    public MapView enableGestures(final boolean enabled) {
        googleMap.getUiSettings().setAllGesturesEnabled(enabled);
        return this;
    }

    @Override
    public boolean getGesturesEnabled() {
        // True only when all four gesture kinds are on, so one disabled gesture makes the whole
        // result false.
        return googleMap.getUiSettings().isRotateGesturesEnabled() &&
                googleMap.getUiSettings().isScrollGesturesEnabled() &&
                googleMap.getUiSettings().isTiltGesturesEnabled() &&
                googleMap.getUiSettings().isZoomGesturesEnabled();
    }

    @Override
    public MapView setToSatelliteView() {
        // Hybrid shows satellite imagery with roads and labels drawn over it.
        googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        return this;
    }

    @Override
    public MapView setToStreetView() {
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        return this;
    }

    @Override
    public MapView enableCompass(final boolean enabled) {
        googleMap.getUiSettings().setCompassEnabled(enabled);
        return this;
    }

    @Override
    public void snapshot(final OnMapSnapshotReady callback) {

    }

    @Override
    public int getTrackedPointsCount() {
        return 0;
    }

    private class MyOnMapReadyCallback implements com.google.android.gms.maps.OnMapReadyCallback {

        @Override
        public void onMapReady(final GoogleMap googleMap) {
            GoogleMapView.this.googleMap = googleMap;
            // Terrain is the starting type, matching setToStreetView.
            GoogleMapView.this.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            GoogleMapView.this.googleMap.setOnMarkerClickListener(new MyOnMarkerClickListener());
            GoogleMapView.this.googleMap.setOnCameraChangeListener(new MyOnCameraChangeListener());
            GoogleMapView.this.googleMap.getUiSettings().setMapToolbarEnabled(false);
            GoogleMapView.this.googleMap.getUiSettings().setCompassEnabled(false);
            // Gestures and compass start off; callers switch them on through enableGestures and
            // enableCompass.
            GoogleMapView.this.googleMap.getUiSettings().setAllGesturesEnabled(false);
            GoogleMapView.this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(final LatLng latLng) {
                    if(onMapActionCallback != null) {
                        onMapActionCallback.onMapClicked();
                    }
                }
            });

            // Plugins get the map before the ready callback, so that callback can rely on them
            // being set up.
            for(final MapPlugin plugin : plugins.values()) {
                if(plugin instanceof GoogleMapPlugin) {
                    ((GoogleMapPlugin)plugin).onMapReady(GoogleMapView.this.googleMap);
                }
            }

            if(onMapReadyCallback != null) {
                onMapReadyCallback.onMapReady();
            }
        }
    }


    private class MyOnMarkerClickListener implements GoogleMap.OnMarkerClickListener {

        @Override
        public boolean onMarkerClick(final Marker marker) {
            for(final MapPlugin plugin : plugins.values()) {
                if(plugin instanceof GoogleMapPlugin) {
                    ((GoogleMapPlugin)plugin).onMarkerClicked(marker);
                }
            }
            // Returning true marks the click as handled, so the map skips its default marker
            // behaviour such as centring and opening an info window.
            return true;
        }
    }

    private class MyOnCameraChangeListener implements GoogleMap.OnCameraChangeListener {

        @Override
        public void onCameraChange(final CameraPosition cameraPosition) {
            for(final MapPlugin plugin : plugins.values()) {
                if(plugin instanceof GoogleMapPlugin) {
                    ((GoogleMapPlugin)plugin).onCameraChanged(cameraPosition.bearing, cameraPosition.tilt, cameraPosition.zoom);
                }
            }
        }
    }
}
