/*
 * Map plugin that receives bearing values through updateBearing.
 */
package com.ua.telrovik.map.plugin;

public interface CompassPlugin extends MapPlugin {
    public void updateBearing(float bearing);
}
