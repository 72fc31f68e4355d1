package com.ua.telrovik.dashboard.activities;

/**
 * What a dashboard screen's action bar offers: nothing, its own layout, settings or sharing. The
 * last two are also the actions handleAction runs.
 */
public enum ActionBarStyle {
    NONE, CUSTOM, SETTINGS, SHARE, FRIENDS
}
