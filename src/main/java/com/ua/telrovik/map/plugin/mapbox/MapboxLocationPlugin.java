/*
 * Draws the device position as one marker on a Mapbox map, keeps the camera following it, and
 * applies bearing and zoom changes to the camera. updateLocation moves the marker first and then
 * the camera. The bearing and zoom methods go through adjustCamera. The isAnimating flag is set
 * when an eased or animated move starts and is cleared by the shared callback on finish or cancel.
 * Any camera request that arrives meanwhile is dropped rather than queued. updateLocation does
 * nothing while the inherited mapboxMap is null.
 */
package com.ua.telrovik.map.plugin.mapbox;

import android.content.Context;
import android.location.Location;

import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.ua.telrovik.config.qualifier.ForApplication;
import com.ua.telrovik.map.drawable.LocationDrawable;
import com.ua.telrovik.map.plugin.CameraPlugin;
import com.ua.telrovik.map.plugin.LocationPlugin;
import com.ua.telrovik.util.UiUtils;
import com.ua.zenvenix.UaLog;

import javax.inject.Inject;

/**
 * Mapbox implementation of LocationPlugin interface
 */
public class MapboxLocationPlugin extends BaseMapboxPlugin implements CameraPlugin, LocationPlugin {

    /**
     * Length in milliseconds of the ease used for each camera follow after the first.
     */
    private static final int ANIMATION_DURATION_IN_MILLIS = 200;

    /**
     * True until the first camera follow, which jumps straight to the position instead of easing.
     */
    private boolean isFirstMove = true;

    /**
     * Created on the first location and only repositioned after that, so only one position marker
     * is ever added.
     */
    private Marker marker;

    @Inject @ForApplication Context context;

    /**
     * True from the start of an ease or animation until MyCancelableCallback reports finish or
     * cancel; while it is true, new camera moves are skipped.
     */
    private boolean isAnimating;

    @Inject
    public MapboxLocationPlugin() {
    }

    @Override
    public void updateAccuracy(float accuracy) {

    }

    @Override
    public void updateLocation(Location location) {
        // Fixes that arrive before the map is set are dropped, not stored for later.
        if (mapboxMap != null) {
            LatLng latLng = new LatLng(location);
            updateMarker(latLng);
            moveCamera(latLng);
        }
    }

    /**
     * add/update location marker
     * @param latLng destination position
     */
    private void updateMarker(LatLng latLng) {
        // The icon is a LocationDrawable rendered to a bitmap, and it is built only when the
        // marker is first created.
        if (marker == null) {
            MarkerOptions options = new MarkerOptions()
                .icon(IconFactory.getInstance(context).fromBitmap(UiUtils.getBitmapFromDrawable(new LocationDrawable())))
                .position(latLng);

            marker = mapboxMap.addMarker(options);
        }

        marker.setPosition(latLng);
    }

    /**
     * move/ease camera to specified location
     * @param latLng destination position
     */
    private void moveCamera(LatLng latLng) {
        // While an ease is running the camera skips this fix, although the marker has already
        // moved; the next fix after the callback catches the camera up.
        if (!isAnimating) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, cameraZoom);
            if (isFirstMove) {
                isFirstMove = false;
                mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, cameraZoom));
            } else {
                // cancelableCallback clears this when the 200 ms ease ends or is cancelled.
                isAnimating = true;
                mapboxMap.easeCamera(update, ANIMATION_DURATION_IN_MILLIS, cancelableCallback);
            }
        }
    }

    @Override
    public void updateCameraBearing(float bearing, boolean animate) {
        if (!isMapReady()) {
            UaLog.info(MapboxPlugin.TAG + " - google map is not ready to update camera bearing!");
        } else {
            // Keeps the current camera centre and the stored cameraZoom, so only the bearing
            // changes.
            LatLng target = mapboxMap.getCameraPosition().target;

            adjustCamera(target, cameraZoom, bearing, animate);
        }
    }

    @Override
    public void updateCameraZoom(float zoom, boolean animate) {
        if (!isMapReady()) {
            UaLog.info(MapboxPlugin.TAG + " - google map is not ready to update camera zoom!");
        } else {
            LatLng target = mapboxMap.getCameraPosition().target;

            // Keeps the stored cameraBearing, so only the zoom changes.
            adjustCamera(target, zoom, cameraBearing, animate);
        }
    }

    @Override
    public void updateCameraLocation(Location location, boolean animate) {

    }

    /**
     * update camera parameters
     * @param target - location target
     * @param zoomLevel - camera zoom
     * @param bearing - direction the map points
     * @param animate - whether to animate the change
     */
    private void adjustCamera(LatLng target, float zoomLevel, float bearing, boolean animate) {
        // A request made while a camera animation runs is ignored, not deferred.
        if (!isAnimating) {
            CameraPosition position = new CameraPosition.Builder()
                    .target(target)
                    .zoom(zoomLevel)
                    .tilt(cameraTilt)
                    .bearing(bearing)
                    .build();

            // The instant move takes no callback, so isAnimating stays false on this path.
            if (!animate) {
                // set camera position to latitude longitude
                mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            } else {
                isAnimating = true;
                // animate change camera position
                mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), cancelableCallback);
            }
        }
    }

    /**
     * One shared instance, so every eased or animated move clears the same flag.
     */
    private final MyCancelableCallback cancelableCallback = new MyCancelableCallback();

    /**
     * Callback for camera updates/animations.
     */
    private class MyCancelableCallback implements MapboxMap.CancelableCallback {

        @Override
        public void onCancel() {
            isAnimating = false;
        }

        @Override
        public void onFinish() {
            isAnimating = false;
        }
    }
}
