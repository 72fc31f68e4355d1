package com.ua.zenvenix.user;

/**
 * Where suggested friends are found.
 */
public enum UserSource {
    FACEBOOK,
    TWITTER,
    CONTACTS
}
