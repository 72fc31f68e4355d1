package com.ua.zenvenix.friendship;

/**
 * Where a friendship between two users stands.
 */
public enum FriendshipStatus {
    NONE, PENDING, ACTIVE
}
