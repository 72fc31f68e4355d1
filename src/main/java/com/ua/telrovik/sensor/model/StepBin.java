package com.ua.telrovik.sensor.model;

/**
 * One ten-minute bin of S Health's step trend: its start (local time, ms), steps, distance and
 * calories.
 */
public class StepBin {

    private long startTime;
    private int count;
    private float distance;
    private float calories;

    public StepBin(long startTime, int count, float distance, float calories) {
        this.startTime = startTime;
        this.count = count;
        this.distance = distance;
        this.calories = calories;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getCount() {
        return count;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }
}
