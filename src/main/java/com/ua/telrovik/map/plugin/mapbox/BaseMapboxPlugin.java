/*
 * Keeps the map handed over in onMapReady, records the last camera bearing, tilt and zoom reported
 * through onCameraChanged, and gives subclasses shared path styling constants and camera helpers.
 * Each helper either eases the camera over a duration or moves it at once. The helpers use
 * mapboxMap without a null check, so they may only be called after onMapReady, which isMapReady
 * reports.
 */
package com.ua.telrovik.map.plugin.mapbox;

import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public class BaseMapboxPlugin implements MapboxPlugin {

    public static final int PATH_COLOR_BLUE = 0xB33C7DFE;
    public static final int PATH_COLOR_GREEN = 0xB35AAD1C;
    public static final int PATH_COLOR_ORANGE = 0xB3E9800F;
    public static final int PATH_COLOR_YELLOW = 0xB3F7CF00;

    protected static final int PATH_COLOR_RED = 0xB3D50505;
    protected static final int PATH_COLOR_GREY = 0xB3666666;

    protected static final int DEFAULT_ANIMATION_DURATION = 1000;
    protected static final int PATH_WIDTH_DP = 2;

    protected MapboxMap mapboxMap;

    protected float cameraBearing = 0F;
    protected float cameraTilt = 0F;
    /**
     * Starts at 16 and is only replaced when onCameraChanged is called.
     */
    protected float cameraZoom = 16F;

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    @Override
    public void onCameraChanged(float bearing, float tilt, float zoom) {
        this.cameraBearing = bearing;
        this.cameraTilt = tilt;
        this.cameraZoom = zoom;
    }

    @Override
    public boolean isMapReady() {
        return mapboxMap != null;
    }

    @Override
    public void reset() {

    }

    protected void updateCamera(CameraUpdate cameraUpdate, boolean animate) {
        if (animate) {
            mapboxMap.easeCamera(cameraUpdate, DEFAULT_ANIMATION_DURATION);
        } else {
            mapboxMap.moveCamera(cameraUpdate);
        }

    }

    protected void updateCamera(CameraUpdate cameraUpdate, boolean animate, MapboxMap.CancelableCallback callback) {
        if (animate) {
            mapboxMap.easeCamera(cameraUpdate, DEFAULT_ANIMATION_DURATION, callback);
        } else {
            mapboxMap.moveCamera(cameraUpdate, callback);
        }
    }

    /**
     * A duration of zero or less still animates, but uses the SDK's default duration; for example,
     * durationMs 0 calls easeCamera with no duration argument.
     */
    protected void updateCamera(CameraUpdate cameraUpdate, boolean animate, int durationMs) {
        if (animate) {
            if (durationMs > 0) {
                mapboxMap.easeCamera(cameraUpdate, durationMs);
            } else {
                mapboxMap.easeCamera(cameraUpdate);
            }
        } else {
            mapboxMap.moveCamera(cameraUpdate);
        }

    }
}
