package com.ua.telrovik.dashboard.activities.events;

import com.ua.zenvenix.MeasurementSystem;

/**
 * Posted when the user's display measurement system changes.
 */
public class DisplayMeasurementSystemEvent {

    public final MeasurementSystem measurementSystem;

    public DisplayMeasurementSystemEvent(MeasurementSystem measurementSystem) {
        this.measurementSystem = measurementSystem;
    }
}
