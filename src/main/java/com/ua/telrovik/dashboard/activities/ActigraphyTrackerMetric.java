package com.ua.telrovik.dashboard.activities;

/**
 * What the activity tracker graphs; NONE leaves the secondary graph empty.
 */
public enum ActigraphyTrackerMetric {
    NONE, STEPS, SLEEP, CALORIE_BURN, DISTANCE, WEIGHT, WORKOUT
}
