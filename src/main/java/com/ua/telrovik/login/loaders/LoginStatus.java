package com.ua.telrovik.login.loaders;

/**
 * How a login attempt ended.
 */
public enum LoginStatus {
    CORRECT,
    INCORRECT_CREDS,
    INVALID_FACEBOOK_CREDS,
    NETWORK_ERROR,
    NONE
}
