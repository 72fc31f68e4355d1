/*
 * Map plugin that receives a route in one of two forms: workout time series of positions, distance
 * and heart rate together with heart-rate zones, or a plain list of locations.
 */
package com.ua.telrovik.map.plugin;

import android.location.Location;

import com.ua.zenvenix.heartrate.HeartRateZones;
import com.ua.zenvenix.workout.TimeSeries;
import com.ua.zenvenix.workout.WorkoutDistanceEntry;
import com.ua.zenvenix.workout.WorkoutHeartRateEntry;
import com.ua.zenvenix.workout.WorkoutPositionEntry;

import java.util.List;

public interface RoutePlugin extends MapPlugin {
    public void update(TimeSeries<WorkoutPositionEntry> positions, TimeSeries<WorkoutDistanceEntry> distance, TimeSeries<WorkoutHeartRateEntry> heartRate, HeartRateZones heartRateZones);

    /**
     * GoogleMapLiveTrackingPlugin calls this overload with its growing location list.
     */
    public void update(List<Location> locations);
}
