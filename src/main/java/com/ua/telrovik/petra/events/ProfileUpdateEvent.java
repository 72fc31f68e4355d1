package com.ua.telrovik.petra.events;

import com.ua.zenvenix.MeasurementSystem;

/**
 * Posted when the band reports the user's height and weight (and, where it has one, its units).
 */
public class ProfileUpdateEvent {

    private final float height;
    private final float weight;
    private final MeasurementSystem measurementSystem;

    public ProfileUpdateEvent(float height, float weight, MeasurementSystem measurementSystem) {
        this.height = height;
        this.weight = weight;
        this.measurementSystem = measurementSystem;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public MeasurementSystem getMeasurementSystem() {
        return measurementSystem;
    }
}
