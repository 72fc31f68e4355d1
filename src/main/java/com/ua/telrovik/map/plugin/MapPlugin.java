/*
 * Base contract for map plugins: report whether the map is ready, and reset.
 */
package com.ua.telrovik.map.plugin;

public interface MapPlugin {

    public boolean isMapReady();
    public void reset();
}
