package com.ua.telrovik.dashboard.activities;

/**
 * Which quick-create menu of the dashboard is open: none, the post menu or the workout menu.
 */
public enum CreateMode {
    NONE, POST, WORKOUT
}
