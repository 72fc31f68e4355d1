package com.ua.zenvenix.user;

/**
 * Whether a user object matches the server's copy or holds local changes still to be sent.
 */
public enum UserObjectState {
    SYNCED,
    PENDING_CREATE,
    PENDING_UPDATE
}
