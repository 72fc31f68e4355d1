package com.ua.telrovik.dashboard.model;

/**
 * Whether the signed-in user follows a page.
 */
public enum FollowingStatus {
    FOLLOWING, NOT_FOLLOWING
}
