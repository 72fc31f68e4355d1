package com.ua.telrovik.dashboard.fragments;

/**
 * What a dashboard's activity header shows: not known yet, the activity, an empty state, or
 * nothing (no band connected, a load error, or a page that has no activity).
 */
public enum ActigraphyState {
    UNKNOWN,
    CONNECTED_SHOW_ACTIGRAPHY,
    CONNECTED_SHOW_NO_ACTIGRAPHY,
    CURRENT_USER_ONBOARDING_SHOW_ACTIGRAPHY,
    DISCONNECTED_HIDE_NO_ACTIGRAPHY,
    CURRENT_USER_DISCONNECTED_SHOW_CONNECT_DEVICES,
    ERROR_HIDE_NO_ACTIGRAPHY,
    PAGE_HAS_NO_ACTIGRAPHY
}
