package com.ua.telrovik.dash.model;

/**
 * The detail pages that the dashboard wheel opens. Passed between screens as its ordinal.
 */
public enum DashboardType {
    STEPS,
    NUTRITION,
    SLEEP,
    WORKOUTS,
    WEIGHT
}
