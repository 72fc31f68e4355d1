package com.ua.telrovik.dashboard.activities;

/**
 * What a dashboard screen shows over its action bar: the user's profile icon or a title.
 */
public enum ActionBarTarget {
    PROFILE, TITLE
}
