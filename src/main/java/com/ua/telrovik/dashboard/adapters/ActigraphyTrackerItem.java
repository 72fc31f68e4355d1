package com.ua.telrovik.dashboard.adapters;

/**
 * The parts of an activity tracker page: its graphs and its summary values. The page keeps its
 * summaries under these keys, and the pager adapter binds each to the view of the same key.
 */
public enum ActigraphyTrackerItem {
    DAILY_BAR_GRAPH,
    NON_DAILY_BAR_GRAPH,
    NON_DAILY_LINE_GRAPH,
    DAILY_STEPS,
    DAILY_ACTIVE_CALORIE_BURN,
    DAILY_SLEEP,
    DAILY_BED_TIME,
    DAILY_WAKE_UP_TIME,
    DAILY_WEIGHT,
    DAILY_DISTANCE,
    DAILY_WORKOUTS,
    TOTAL_STEPS,
    AVG_STEPS,
    AVG_TOTAL_SLEEP_TIME,
    START_WEIGHT,
    END_WEIGHT,
    WEIGHT_DIFFERENCE,
    TOTAL_CALORIE_BURN,
    AVG_CALORIE_BURN,
    TOTAL_DISTANCE,
    AVG_DISTANCE,
    TOTAL_WORKOUTS
}
