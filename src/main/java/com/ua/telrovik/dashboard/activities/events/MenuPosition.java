package com.ua.telrovik.dashboard.activities.events;

/**
 * The side of the action bar that holds a screen's menu.
 */
public enum MenuPosition {
    LEFT, RIGHT
}
