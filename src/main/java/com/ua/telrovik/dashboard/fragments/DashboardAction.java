package com.ua.telrovik.dashboard.fragments;

/**
 * Which create button of the dashboard asked for height and weight: the screen that opens after.
 */
public enum DashboardAction {
    LOG_WORKOUT, TRACK_WORKOUT
}
