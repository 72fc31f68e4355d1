/*
 * Map plugin that receives heart-rate readings with timestamps and can switch tracking on or off.
 */
package com.ua.telrovik.map.plugin;

public interface HeartRatePlugin extends MapPlugin {
    public void updateHeartRate(long heartRate, long timestamp);
    public void setHeartRateTrackingEnabled(boolean enabled);
}
