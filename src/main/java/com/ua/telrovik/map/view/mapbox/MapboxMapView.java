/*
 * Adapts the Mapbox SDK map view to the app's MapView base class. The base hands over the inner
 * SDK view through onMapViewAdded, and each lifecycle call is forwarded to that view. onCreate
 * starts async loading, and MyOnMapReadyCallback then stores the MapboxMap, configures it and
 * notifies every registered MapboxPlugin and the ready callback. Until then mapboxMap is null, so
 * the setters do nothing and the getters report zero or false. A plugin included before readiness
 * is notified from the ready callback's loop, and one included afterwards is notified at once in
 * include. The state field lets onPause forward only after a resume.
 */
package com.ua.telrovik.map.view.mapbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.ua.telrovik.map.plugin.MapPlugin;
import com.ua.telrovik.map.plugin.mapbox.MapboxPlugin;
import com.ua.telrovik.map.view.MapView;
import com.ua.telrovik.util.UiUtils;

public class MapboxMapView extends MapView {

    /**
     * Style applied by setToStreetView, which also makes it the initial style once the map is
     * ready.
     */
    private static final String UA_OUTDOORS_URL = "mapbox://styles/sampleuser/cisapq2hp00002xpdxjwqgtzh";
    /**
     * SDK view received through onMapViewAdded; every lifecycle method skips forwarding while it
     * is null.
     */
    private com.mapbox.mapboxsdk.maps.MapView mapView;
    /**
     * Set only in MyOnMapReadyCallback; null before the async load finishes, which each public
     * method checks.
     */
    private MapboxMap mapboxMap;

    private enum MapViewState {
        CREATED,
        RESUMED,
        PAUSED,
        DESTROYED
    }

    /**
     * Starts as DESTROYED and becomes CREATED only when onCreate actually reaches the SDK view.
     */
    private MapViewState state = MapViewState.DESTROYED;

    public MapboxMapView(final Context context) {
        super(context);
    }

    public MapboxMapView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public MapboxMapView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMapViewAdded(final View view) {
        // The base class supplies the inner view, so it must be the SDK MapView or this cast
        // throws.
        this.mapView = ((com.mapbox.mapboxsdk.maps.MapView)view);
    }

    @Override
    public MapView include(final MapPlugin plugin) {
        // If the map is already loaded, the ready loop has passed, so the plugin is given the map
        // here instead.
        if (this.mapboxMap != null) {
            ((MapboxPlugin)plugin).onMapReady(this.mapboxMap);
        }
        return super.include(plugin);
    }

    @Override
    public MapView enableGestures(final boolean enabled) {
        if (this.mapboxMap != null) {
            this.mapboxMap.getUiSettings().setScrollGesturesEnabled(enabled);
            this.mapboxMap.getUiSettings().setRotateGesturesEnabled(enabled);
            this.mapboxMap.getUiSettings().setZoomGesturesEnabled(enabled);

            // Tilt is switched off on both enable and disable, which is why getGesturesEnabled
            // does not check it.
            this.mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
        }
        return this;
    }

    @Override
    public boolean getGesturesEnabled() {
        // Returns true only when the map is loaded and rotate, scroll and zoom are all on.
        return mapboxMap != null && mapboxMap.getUiSettings().isRotateGesturesEnabled() && mapboxMap.getUiSettings().isScrollGesturesEnabled() && mapboxMap.getUiSettings().isZoomGesturesEnabled();
    }

    @Override
    public MapView setToSatelliteView() {
        if (this.mapboxMap != null) {
            this.mapboxMap.setStyle("mapbox://styles/mapbox/satellite-streets-v11");
        }
        return this;
    }

    @Override
    public MapView setToStreetView() {
        if (this.mapboxMap != null) {
            this.mapboxMap.setStyle(UA_OUTDOORS_URL);
        }
        return this;
    }

    @Override
    public MapView enableCompass(final boolean enabled) {
        if (this.mapboxMap != null) {
            this.mapboxMap.getUiSettings().setCompassEnabled(enabled);
        }
        return this;
    }

    @Override
    public void snapshot(final OnMapSnapshotReady listener) {
        if (this.mapboxMap != null) {
            // The listener is called asynchronously once the SDK has rendered the bitmap. Nothing
            // is called if the map is not loaded yet.
            this.mapboxMap.snapshot(new MapboxMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(final Bitmap bitmap) {
                    if (listener != null) {
                        listener.onSnapShotReady(bitmap);
                    }
                }
            });
        }
    }

    @Override
    public int getTrackedPointsCount() {
        int count = 0;
        if (this.mapboxMap != null) {
            // Sums the points of polyline annotations only, so two polylines of 3 and 5 points
            // give 8, and markers add nothing.
            for (final Annotation item : this.mapboxMap.getAnnotations()) {
                count = (item instanceof Polyline) ? count + ((Polyline)item).getPoints().size() : count;
            }
        }
        return count;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (this.mapView != null) {
            this.mapView.onCreate(savedInstanceState);
            // Loading finishes later, in MyOnMapReadyCallback, which sets mapboxMap.
            this.mapView.getMapAsync(new MyOnMapReadyCallback());
            this.state = MapViewState.CREATED;
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        if (this.mapView != null) {
            this.mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        if (this.mapView != null) {
            this.mapView.onResume();
            this.state = MapViewState.RESUMED;
        }
    }

    @Override
    public void onPause() {
        // Forwards only from RESUMED, so a pause before any resume, or a second pause, does not
        // reach the SDK view.
        if (this.mapView != null && this.state == MapViewState.RESUMED) {
            this.mapView.onPause();
            this.state = MapViewState.PAUSED;
        }
    }

    @Override
    public void onLowMemory() {
        if (this.mapView != null) {
            this.mapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        if (this.mapView != null) {
            this.mapView.onDestroy();
            this.state = MapViewState.DESTROYED;
        }
    }

    //--------------------------------------------------------------------------------
    // Inner Classes
    //--------------------------------------------------------------------------------

    private class MyOnCameraChangeListener implements MapboxMap.OnCameraMoveListener {
        @Override
        public void onCameraMove() {
            // Runs on every camera move and passes bearing, tilt and zoom as floats to
            // MapboxPlugin instances only.
            final CameraPosition cameraPosition = MapboxMapView.this.mapboxMap.getCameraPosition();
            for (final MapPlugin plugin : MapboxMapView.this.plugins.values()) {
                if (plugin instanceof MapboxPlugin) {
                    ((MapboxPlugin)plugin).onCameraChanged((float)cameraPosition.bearing, (float)cameraPosition.tilt, (float)cameraPosition.zoom);
                }
            }
        }
    }

    private class MyOnMapReadyCallback implements com.mapbox.mapboxsdk.maps.OnMapReadyCallback {

        @Override
        public void onMapReady(final MapboxMap mapboxMap) {
            // Assigned first so that setToStreetView and the plugins below see a non-null map.
            MapboxMapView.this.mapboxMap = mapboxMap;
            MapboxMapView.this.mapboxMap.addOnCameraMoveListener(new MyOnCameraChangeListener());
            MapboxMapView.this.mapboxMap.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
                @Override
                public void onMapClick(@NonNull final LatLng point) {
                    // Clicks are ignored while no onMapActionCallback is set.
                    if (MapboxMapView.this.onMapActionCallback != null) {
                        MapboxMapView.this.onMapActionCallback.onMapClicked();
                    }
                }
            });
            MapboxMapView.this.setToStreetView();
            mapboxMap.setMaxZoomPreference(19.0);
            // Every gesture, tilt included, stays off until enableGestures(true) is called.
            mapboxMap.getUiSettings().setAllGesturesEnabled(false);
            mapboxMap.getUiSettings().setCompassEnabled(false);
            mapboxMap.getUiSettings().setAttributionEnabled(false);

            // Logo offset 5dp from the left and 7dp from the bottom, converted to pixels for this
            // device.
            mapboxMap.getUiSettings().setLogoMargins(UiUtils.dpToPx(5, MapboxMapView.this.getContext()), 0, 0, UiUtils.dpToPx(7, MapboxMapView.this.getContext()));
            final int offset = UiUtils.dpToPx(14, MapboxMapView.this.getContext());
            // Compass sits 14dp in from the top and right edges.
            mapboxMap.getUiSettings().setCompassMargins(0, offset, offset, 0);

            // Plugins get the configured map before the app-level ready callback runs.
            for (final MapPlugin plugin : MapboxMapView.this.plugins.values()) {
                if (plugin instanceof MapboxPlugin) {
                    ((MapboxPlugin)plugin).onMapReady(MapboxMapView.this.mapboxMap);
                }
            }
            if (MapboxMapView.this.onMapReadyCallback != null) {
                MapboxMapView.this.onMapReadyCallback.onMapReady();
            }
        }
    }
}
