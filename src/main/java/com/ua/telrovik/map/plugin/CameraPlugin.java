/*
 * Camera control contract: move to a location and set the zoom or the bearing, each optionally
 * animated. The zoom presets are 5, 16 and 19. Unlike the other plugin interfaces, it does not
 * extend MapPlugin.
 */
package com.ua.telrovik.map.plugin;

import android.location.Location;

public interface CameraPlugin {

    static final float STATE_ZOOM_LEVEL = 5f;
    static final float STREET_ZOOM_LEVEL = 16f;
    static final float MAX_ZOOM_LEVEL = 19f;

    public void updateCameraLocation(Location location, boolean animated);
    public void updateCameraZoom(float level, boolean animated);
    public void updateCameraBearing(float bearing, boolean animated);

}
