/*
 * Workout kinds reported with each completed Workout through
 * PetraWorkoutListener.onWorkoutCompleted.
 */
package com.ua.zenvenix.healthbox.device.integration;

/**
 * Workout Source Model
 */
public enum PetraActivityType {
    Run,
    Walk,
    Cycle,
    Gym,
    Weight,
    Other,
    Yoga,
    Class,
    Sports,
    Golf,
    Basketball,
    Baseball,
    General_Workout;
}
