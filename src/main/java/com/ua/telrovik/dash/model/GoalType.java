package com.ua.telrovik.dash.model;

/**
 * The goals that GoalSettingActivity edits. Passed in intents as its ordinal.
 */
public enum GoalType {
    STEPS,
    CALORIES,
    WORKOUTS,
    WEIGHT,
    BODY_FAT;

    public static GoalType fromOrdinal(int ordinal) {
        return values()[ordinal];
    }
}
