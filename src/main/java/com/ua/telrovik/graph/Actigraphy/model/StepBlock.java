package com.ua.telrovik.graph.Actigraphy.model;

/**
 * A span of the tracker's day (a workout), in hours from the day's start.
 */
public class StepBlock {
    private final float start;
    private final float duration;

    public StepBlock(float start, float duration) {
        this.start = start;
        this.duration = duration;
    }

    public float getStart() {
        return start;
    }

    public float getDuration() {
        return duration;
    }
}
