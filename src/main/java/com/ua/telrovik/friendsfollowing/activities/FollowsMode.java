package com.ua.telrovik.friendsfollowing.activities;

/**
 * The tabs of the friends and following screen, in page order.
 */
public enum FollowsMode {
    FRIENDS, FOLLOWING
}
