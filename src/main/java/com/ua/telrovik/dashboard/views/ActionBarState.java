package com.ua.telrovik.dashboard.views;

/**
 * Whether the dashboard header shows its action bar items or hides them while scrolled.
 */
public enum ActionBarState {
    SHOW_ALL, SHOW_NONE
}
