package com.ua.telrovik.graph.Actigraphy.model;

/**
 * A stretch of one sleep level (3 deep, 2 light, 1 awake) lasting some hours; the tracker lays
 * them end to end from the sleep's start.
 */
public class SleepSegment {
    private final int level;
    private final float duration;

    public SleepSegment(int level, float duration) {
        this.level = level;
        this.duration = duration;
    }

    public int getLevel() {
        return level;
    }

    public float getDuration() {
        return duration;
    }
}
