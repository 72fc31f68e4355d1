package com.ua.telrovik.dashboard.views;

/**
 * The kinds of section a dashboard header stacks.
 */
public enum HeaderSectionType {
    PROFILE, ACTION_HEADER, ACTIGRAPHY, STEP_HEADER, FEED_HEADER
}
