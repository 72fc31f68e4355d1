package com.ua.telrovik.graph.Actigraphy.util;

/**
 * What a workout slice of the ring stands for: its activity type, for its icon.
 */
public class WorkoutData {
    public int activityType;

    public WorkoutData(int activityType) {
        this.activityType = activityType;
    }
}
