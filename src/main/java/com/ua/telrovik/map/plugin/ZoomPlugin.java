/*
 * Map plugin that can restore the camera position and toggle zooming to route bounds.
 */
package com.ua.telrovik.map.plugin;

public interface ZoomPlugin extends MapPlugin {
    public void restoreCameraPosition(boolean animated);
    public void setZoomToRouteBounds(boolean zoomToRouteBounds);
}
